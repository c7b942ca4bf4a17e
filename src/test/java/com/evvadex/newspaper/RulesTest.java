package com.evvadex.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvadex.newspaper.channel.bean.ChannelItem;
import com.evvadex.newspaper.channel.bean.ChannelManage;
import com.evvadex.newspaper.channel.bean.LocalChannelItem;
import com.evvadex.newspaper.utils.IDCardUtil;
import com.evvadex.newspaper.utils.MD5Util;
import com.evvadex.newspaper.utils.PhoneUtils;
import com.evvadex.newspaper.utils.SpecialUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that login, register, verification, the e-paper and the channel tabs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Login, register, reset, complaint and consultation accept only mainland mobile numbers. */
    @Test
    public void phoneNumbers() {
        assertTrue(PhoneUtils.isChinaPhoneLegal("13800000000"));
        assertTrue(PhoneUtils.isChinaPhoneLegal("19912345678"));
        for (String bad : new String[]{"12800000000", "1380000000", "138000000001", "1380000000a", "+8613800000"}) {
            assertFalse(bad, PhoneUtils.isChinaPhoneLegal(bad));
        }
    }

    /** Real-name verification: checks, then birthday, sex and province as the form compares them. */
    @Test
    public void idCardNumbers() {
        IDCardUtil woman = new IDCardUtil("11010519491231002x");
        assertEquals(0, woman.isCorrect());
        assertEquals(Arrays.asList("1949-12-31", "女", "北京"), Arrays.asList(woman.getBirthday(), woman.getSex(), woman.getProvince()));
        IDCardUtil man = new IDCardUtil("440106199003072410");
        assertEquals(0, man.isCorrect());
        assertEquals(Arrays.asList("1990-03-07", "男", "广东"), Arrays.asList(man.getBirthday(), man.getSex(), man.getProvince()));
        assertEquals(1, new IDCardUtil("44010619900307241").isCorrect());
        assertEquals(2, new IDCardUtil("990106199003072410").isCorrect());
        assertEquals(3, new IDCardUtil("440106199002302410").isCorrect());
        assertEquals(4, new IDCardUtil("440106199003072411").isCorrect());
    }

    /** The password is sent as the MD5 hex the server keeps (seed member's 123456); e-paper page labels sort by their digits. */
    @Test
    public void passwordDigestAndPageLabels() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.MD5("123456"));
        assertEquals("03", SpecialUtils.isSpecialChar("第03版"));
        assertEquals("12", SpecialUtils.isSpecialChar("A12版:要闻"));
    }

    /** The store is filled with the default channels once; saving sets the user's channels and their order. */
    @Test
    public void channelStoreFillsOnceAndKeepsTheSavedOrder() {
        ChannelManage store = ChannelManage.getManage();
        assertEquals(Arrays.asList("推荐", "要闻", "专题", "食品安全", "地方", "北京"), names(store.getUserChannel()));
        assertEquals(Arrays.asList("上海", "广东", "健康", "科技"), names(store.getOtherChannel()));
        List<String> local = new ArrayList<>();
        for (LocalChannelItem item : store.getLocalChannel(5)) {
            local.add(item.getName());
        }
        assertEquals(Arrays.asList("本地要闻", "本地美食", "专题"), local);

        List<ChannelItem> all = store.getUserChannel();
        all.addAll(store.getOtherChannel());
        store.saveUserChannel(Arrays.asList(all.get(7), all.get(4), all.get(0)));
        store.initUserChannel(RuntimeEnvironment.getApplication());
        List<ChannelItem> mine = store.getUserChannel();
        assertEquals(Arrays.asList("广东", "地方", "推荐"), names(mine));
        assertEquals(2, mine.get(1).getChannelTypeId());
        assertEquals(Arrays.asList("要闻", "专题", "食品安全", "北京", "上海", "健康", "科技"), names(store.getOtherChannel()));
    }

    private static List<String> names(List<ChannelItem> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelItem channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }
}
