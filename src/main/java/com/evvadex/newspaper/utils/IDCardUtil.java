package com.evvadex.newspaper.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads an 18-digit Chinese resident ID card number.
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final Map<String, String> PROVINCES = new HashMap<>();

    static {
        String[] list = {"11北京", "12天津", "13河北", "14山西", "15内蒙古", "21辽宁", "22吉林", "23黑龙江",
                "31上海", "32江苏", "33浙江", "34安徽", "35福建", "36江西", "37山东", "41河南", "42湖北",
                "43湖南", "44广东", "45广西", "46海南", "50重庆", "51四川", "52贵州", "53云南", "54西藏",
                "61陕西", "62甘肃", "63青海", "64宁夏", "65新疆", "71台湾", "81香港", "82澳门"};
        for (String s : list) {
            PROVINCES.put(s.substring(0, 2), s.substring(2));
        }
    }

    private final String id;

    public IDCardUtil(String id) {
        this.id = id.trim().toUpperCase(Locale.US);
    }

    /**
     * 0 when valid; 1 wrong length or characters, 2 unknown province, 3 impossible birthday,
     * 4 wrong check digit.
     */
    public int isCorrect() {
        if (!id.matches("\\d{17}[\\dX]")) {
            return 1;
        }
        if (!PROVINCES.containsKey(id.substring(0, 2))) {
            return 2;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date())) {
                return 3;
            }
        } catch (ParseException e) {
            return 3;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17) ? 0 : 4;
    }

    /**
     * Birthday as "yyyy-MM-dd", e.g. "1990-03-07". Only for a number isCorrect() accepts.
     */
    public String getBirthday() {
        return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    /**
     * Province name from the first two digits, e.g. "北京".
     */
    public String getProvince() {
        return PROVINCES.get(id.substring(0, 2));
    }

    /**
     * "男" when the 17th digit is odd, else "女".
     */
    public String getSex() {
        return (id.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }
}
