/*
 * Holds the server addresses used across the app. There are three kinds: absolute endpoint URLs;
 * share and detail URLs that end in "id=" or "tags=", to which the caller appends a value; and
 * bare query strings starting with "?", which still need a server URL in front. IMAGEPATH is the
 * host that the adapters prepend to covers that lack "http". All fields are static and non-final,
 * so they can be reassigned at runtime, but the URLs built from APP_SERVER_API are concatenated
 * once, when the class initializes.
 */
package com.evvadex.newspaper.app;

/**
 * Static fields initialize in textual order, so APP_SERVER_API must stay above the fields that
 * concatenate it.
 */
public class ConfigConstants {
    // 请求域名端口
    public static String APP_SERVER_API =  "https://news-api.example/index.php";

    public static boolean IS_LOG = true;
    public static String APP_TEST = "http://staging.example";

    // 分享接口 参数 id
    public static String SHARE1 = APP_SERVER_API + "?g=client&m=details&a=special_details&id=";

    public static String SHARE = APP_SERVER_API + "?g=client&m=details&a=share_details&id=";

    // 分享图片
    public static String SHAREIMAGE = "http://files.example/image/logo_share.jpg";

    // 新闻详情 参数id
    public static String NEWS_APP = APP_SERVER_API + "?g=client&m=details&a=info_details&id=";

    // 广告详情 参数id
    public static String AD_APP = APP_SERVER_API + "?g=client&m=details&a=ad_details&id=";

    // 视频详情 参数id
    public static String VIDEO_APP = APP_SERVER_API + "?g=client&m=details&a=video_details&id=";

    // H5辟谣平台
    public static String ACTIVITY_APP = "https://news-api.example/index.php?g=client&m=activity&a=lst&tags=";


    // 收藏（有收藏项参数）
    public static String COLLECT = "?g=Client&m=collect&a=addcollect";
    // 取消收藏（有收藏项参数）
    public static String CANCELCOLLECT = "?g=Client&m=collect&a=de_collect";
    // 发表评论（有评论字段参数）
    public static String PUBLISH = "?g=client&m=comment&a=addcomment";
    // 点赞（有点赞项参数）
    public static String SUPPORT = "?g=Client&m=collect&a=support";
    // 取消点赞（有点赞项参数）
    public static String CANCELSUPPORT = "?g=Client&m=collect&a=de_support";
    // 发布投诉（有投诉字段参数）
    public static String COMPLAINT = "?g=Client&m=Complaints&a=publish";
    // 发布咨询（有咨询字段参数）
    public static String CONSULT = "?g=Client&m=reviews&a=refer";
    // 投递建议(参数有建议字段反馈)
    public static String SUGGEST = "?g=Client&m=reviews&a=suggest";
    // 登陆（参数有用户名和密码）
    public static String LOGIN = "?g=Client&m=public&a=login";
    // 注册（参数有用户名和密码、验证码）
    public static String REGISTER = "?g=Client&m=public&a=register";
    // 版本升级
    public static String VERSION = "?g=Client&m=public&a=version&client=0";
    // 找回密码
    public static String NEWPASSWORD = "?g=Client&m=public&a=getpwd";
    //上传头像
    public static String HEADUPDATE = "?g=Client&m=my&a=avatar";
    //修改昵称
    public static String NICKNAMEUPDATE = "?g=Client&m=my&a=changename";
    //修改密码
    public static String PASSWORDUPDATE = "?g=Client&m=my&a=changepwd";
    //专属邀请码
    public static String PROMOCODE = "?g=Client&m=invite&a=index";
    //点赞、评论状态
    public static String NEWSSTATE = "?g=client&m=collect&a=co_sup";
    //获得邀请码
    public static String GAININVITE = "?g=Client&m=invite&a=insert";
    //实名认证
    public static String AUTONYM = "?g=client&m=my&a=userinfo";

    // 条形码查询
    public static String SCAN = "?g=client&m=product&a=index";


    // 图片地址前缀
    public static String IMAGEPATH = "https://news-api.example";
    //热点新闻列表
    public static String HotNews = "?g=Client&m=news&a=day_news";
    //注销登录
    public static String LOGOUT = "?g=Client&m=public&a=logout";

    //食品安全热搜列表
    public static String FoodSafeNewsList = "https://news-api.example/index.php?g=Client&m=Safety&a=news";
    //获取频道管理
    public static String CHANNEL = "https://news-api.example/index.php?g=Client&m=Channel&a=channels";
    // 频道缓存保存
    public static String SAVECHANNEL = "?g=Client&m=Channel&a=save";

    // 舆情详情 +id
    public static String YuqingDetails = "http://news-api.example/index.php?g=Client&m=Safety&a=getClassify&classify_id=";

    // 搜索院士专家
    public static String SearchPeople = "http://news-api.example/index.php?g=Client&m=Safety&a=personnel&search=";

    // 专题列表
    public static String SubjectList = "http://news-api.example/index.php?g=Client&m=Subject&a=index";

    // 专题新闻列表 +id
    public static String SubjectNewsList = "http://news-api.example/index.php?g=Client&m=Subject&a=details&id=";

    // 专题新闻详情
    public static String SubjectNewsDetails = "https://news-api.example/index.php?g=client&m=journalism&a=details&id=";

    // 广告弹出
    public static String AdDetails = "https://news-api.example/index.php?g=Client&m=Safety&a=ad";

    // 傻瓜分享 栏目id
    public static String ShareSubList = "https://news-api.example/index.php?g=client&m=journalism&a=lst&tags=";


}
