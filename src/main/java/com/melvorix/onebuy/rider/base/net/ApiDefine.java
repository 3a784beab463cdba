package com.melvorix.onebuy.rider.base.net;

/**
 * Endpoint addresses; every entry except the legal page is built on IP, so changing IP moves all
 * of them.
 */
public class ApiDefine {
    /**
     * Also used as the Retrofit base URL, so it must keep the trailing slash. The system property
     * onebuy.api points the app at another server.
     */
    public static final String IP = System.getProperty("onebuy.api", "https://api.delivery.example/service/");

    public static final String LOGIN = IP + "n/horseman/login";//登录
    public static final String DOWNIMG = IP + "n/file/download/";//下载图片
    public static final String ORDERLIST = IP + "h/queryOrderList";//获取首页订单列表
    public static final String ORDERDETAIL = IP + "h/queryOrderDetail";//订单详情
    public static final String CONFIRMOBTAINORDER = IP + "h/confirmObtainOrder";//确认已接取订单
    public static final String UPDATELOCATION = IP + "h/updatePosition";//同步上传当前位置
    public static final String ORDERABNORMAL = IP + "h/updateOrderStatus";//订单异常
    public static final String MSG = IP + "h/queryHorsemanMsg";//获取骑手消息
    /**
     * Absolute address outside IP, so it does not follow a change of host.
     */
    public static final String LEGAL_DECLARATION_URL = "http://www.delivery-legal.example/legalNotices";//使用条款
    public static final String EVALUATE = IP + "h/queryMyEvaluate";//获取骑手评价
    public static final String EVALUATECOUNT = IP + "h/queryEvaluateCount";//获取骑手平均评价
    public static final String ADVISE = IP + "h/feedBack";//意见反馈
    public static final String WORKSTATUS = IP + "h/setJobStatus";//上传当前工作状态
    public static final String CONFIRMORDERREACH = IP + "h/confirmOrderReach";//确认订单已送达
    public static final String ALREADYOBTAINGOODS =IP + "h/alreadyObtainGoods";//确认订已取货



}
