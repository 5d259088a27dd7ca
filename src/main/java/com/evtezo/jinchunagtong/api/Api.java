/*
 * Holds the server addresses and the request strings for every backend action the app calls.
 * API_URL ends in "?", so each action string such as LOGIN or LIST_TICKET is only a query string,
 * meant to be appended to it to form a complete request URL. Each such string names a module, a
 * controller group (Person, Notice, Trip, Invest, Dinner) and an action. A few constants break
 * this pattern and are complete URLs on their own. BASE_URL is the host prefix that the bean
 * setters put in front of relative image paths.
 */
package com.evtezo.jinchunagtong.api;

/**
 * Only static string constants, so nothing here is created or changed at run time.
 */
public class Api {

    /**
     * The trailing "?" is required: query strings are joined to it directly, so API_URL + LOGIN
     * gives a URL whose query begins with "_R=Modules".
     */
    public static final String API_URL = "http://www.contest.example/jct/api.php?";
    /**
     * Has no trailing slash, so a relative path joined to it must start with "/", for example
     * "/u/a.jpg", to form a valid address.
     */
    public static final String BASE_URL="http://www.contest.example";

    //登录
    public static final String LOGIN = "_R=Modules&_M=JDI&_C=Person&_A=login";
    //获取验证码
    public static final String VER = "_R=Modules&_M=JDI&_C=Person&_A=getVerify";
    //忘记密码修改密码
    public static final String FIND_PASSWORD = "_R=Modules&_M=JDI&_C=Person&_A=updatePasswordWithPhone";
    //消息轮询
    public static final String MESSAGE_COUNT = "_R=Modules&_M=JDI&_C=Person&_A=countMessage";
    //流程、要闻
    public static final String LIST_MANUAL = "_R=Modules&_M=JDI&_C=Notice&_A=manualCate";
    //流程、要闻详情
    public static final String NOTICE = "_R=Modules&_M=JDI&_C=Notice&_A=resultList";
    //天津地理信息
    public static final String LIST_INTRODUCE = "_R=Modules&_M=JDI&_C=Notice&_A=tjIntroduceCate";
    //节事会展
    public static final String LIST_EVENT = "_R=Modules&_M=JDI&_C=Notice&_A=matchProgramList";
    //消息
    public static final String MESSAGE = "_R=Modules&_M=JDI&_C=Person&_A=myMessageList";
    //消息详情
    public static final String READ_MESSAGE = "_R=Modules&_M=JDI&_C=Person&_A=getMsgContent";
    //修改密码
    public static final String UPDATE_PASSWORD = "_R=Modules&_M=JDI&_C=Person&_A=updatePassword";

    //接站列表
    public static final String LIST_STATION = "_R=Modules&_M=JDI&_C=Trip&_A=volunteerMeetingList";
    //确认接站
    public static final String SURE_STATION = "_R=Modules&_M=JDI&_C=Trip&_A=confirmMeeting";
    //取消确认接站
    public static final String CANCLE_STATION = "_R=Modules&_M=JDI&_C=Trip&_A=cancelConfirmMeeting";
    //合作对接组别和区域
    public static final String XIAOZUANDPLACE="_R=Modules&_M=JDI&_C=Invest&_A=getMatchCateAndPlace";

    //上传图片
    public static final String UPLOAD_IMAGE="_R=Modules&_M=JDI&_C=Invest&_A=uploadImg";
    //签到
    public static final String CHECK="_R=Modules&_M=JDI&_C=Invest&_A=newSignInList";
    //确认签到
    public static final String CHECK_IN="_R=Modules&_M=JDI&_C=Invest&_A=confirmSignIn";
    //取消签到
    public static final String CHECK_OUT="_R=Modules&_M=JDI&_C=Invest&_A=cancelSingIn";
    //签到发布的点赞
    public static final String ZAN="_R=Modules&_M=JDI&_C=Invest&_A=Zan";
    //查看联系人的签到内容
    public static final String GET_SIGN="_R=Modules&_M=JDI&_C=Invest&_A=getShowContent";
    //合作项目对接
    public static final String PUBLISH_SIGN="_R=Modules&_M=JDI&_C=Invest&_A=releaseShow";
    //合作项目对接列表
    public static final String LIST_SIGN="_R=Modules&_M=JDI&_C=Invest&_A=cooperateShowList";



    //选手确认行程
    public static final String CONFIRM_MEETING="_R=Modules&_M=JDI&_C=Trip&_A=competitorComfirmMeeting";

    //获取行程信息
    public static final String GET_TRIP="_R=Modules&_M=JDI&_C=Trip&_A=newGetTripInfo";

    //获取合作对接状态
    public static final String GET_SIGN_STATE="_R=Modules&_M=JDI&_C=Invest&_A=getProjectStatus";
    //更新合作对接状态
    public static final String UPDATE_SIGN_STATE="_R=Modules&_M=JDI&_C=Invest&_A=changeProjectStatus";

    //获取票列表
    public static final String LIST_TICKET="_R=Modules&_M=JDI&_C=Dinner&_A=dinnerListForAndroid";
    //获取票据
    public static final String GET_TICKET="_R=Modules&_M=JDI&_C=Dinner&_A=newGetTicket";
    //更新票据使用状态
    public static final String UPDATE_TICKET="_R=Modules&_M=JDI&_C=Dinner&_A=haveDinner";
    //获取票据图片
    public static final String GET_TICKET_PIC="_R=Modules&_M=JDI&_C=Dinner&_A=getDinnerPic";



    /**
     * Like its neighbours, this is only a query string; it selects the mailList action of the Trip
     * group and must be appended to API_URL.
     */
    public static final String MAIL="_R=Modules&_M=JDI&_C=Trip&_A=mailList";


    //选手修改行程
    public static final String XIUGAI="_R=Modules&_M=JDI&_C=Trip&_A=updateTripInfo";

    //共青团
    public static final String GONGQINGTUAN="http://mp.weixin.qq.com/s?__biz=MzA3MjU4MDUyMA==&mid=208155278&idx=1&sn=be2ac0e84948e18f42d38d26e2adb106&scene=1&srcid=0909ZxrXkthZU9py4hmCZoOO#rd";

    //news
    public static final String NEWS = "http://www.contest.example/api.php?_R=Modules&_M=JDI&_C=News&_A=newsCenterList";

    /**
     * NEWS and SPACE already hold a full address whose api.php path differs from API_URL's. They
     * must be used as they are; appending either to API_URL would give a broken URL.
     */
    public static final String SPACE="http://www.contest.example/api.php?_R=Modules&_M=JDI&_C=News&_A=ckkjList";


}
