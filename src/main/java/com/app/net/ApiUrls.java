package com.app.net;

/**
 * URL
 */
public class ApiUrls {


    /**
     * 空间接口url
     */
    public static final String SPACE_BASE_URL = "http://space.api.example/";

    /**
     * 接口url
     */
    public static final String BASE_URL = "http://api.example/";

    /**
     * 接口版本号
     */
    public static final String VERSION = "v1.1.6";

    /**
     * 空间接口版本号
     */
    public static final String SPACE_VERSION = "v1.1.6";


    /**
     * 登录
     */
    public static final String LOGIN = "v1.1/login.php/";
    /**
     * 发送短信
     */
    public static final String SEND_SMS = "v1.1/sendsms.php/";
    /**
     * 用户基本资料
     */
    public static final String USER_INFO = "user/userinfo/";
    /**
     * 编辑个人信息
     */
    public static final String INFO_EDIT = "infoEdit/";
    /**
     * 上传图片
     */
    public static final String UPLOAD_IMAGE = "v1.1/uploadimg.php/";
    /**
     * 商品列表
     */
    public static final String TOPIC_GOODS_LIST = "index/topicGoodsList/";
    /**
     * 区域 一级 二级
     */
    public static final String REGION = "goods/region/";

    /**
     * 微信登录
     */
    public static final String WEIXIN_LOGIN = "user/weixinlogin/";

    /**
     * 搜索商品列表
     */
    public static final String SEARCH_GOODS_LIST = "goods/searchGoodsList/";

    /**
     * 热门搜索
     */
    public static final String SEARCH_KEYWORDS = "goods/searchkeywords/";

    /**
     * 联系人
     */
    public static final String SHIPPING_LIST = "user/shipping_list/";

    /**
     * 保存浏览历史
     */
    public static final String SAVE_HISTORY = "goods/save_history/";

    /**
     * 浏览记录
     */
    public static final String HISTORY = "user/history/";
    /**
     * 找回密码
     */
    public static final String FIND_PASSWORD = "user/findpwd/";

    /**
     * URL接口
     */
    public static final String INIT_URL = "http://space.api.example/v1.1.4/init.php?app_id=2";

    /**
     * 再次购买
     */
    public static final String BUY_AGAIN = "user/agin_buy/";

    /**
     * 修改密码
     */
    public final static String EDIT_PASSWORD = "user/edit_pwd/";

    /**
     * 购物车总数
     */
    public static final String CART_NUM = "goods/cartnum/";

    /**
     * 个人物品价值
     */
    public final static String ACCOUNT_DETAIL = "user/accountDetail/";

    /**
     * 我的物品
     */
    public final static String USER_ACCOUNT_LIST = "user/userAccountList/";
    /**
     * 确认收货
     */
    public final static String ORDER_RECEIVED = "order/received/";

    /**
     * 商品评论列表
     */
    public final static String GOODS_COMMENT_LIST = "goods/goodsCommentList/";

    /**
     * 订单评论
     */
    public final static String ADD_ORDER_COMMENT = "order/addOrderComment/";

    /**
     * 修改支付密码
     */
    public final static String PAYMENT_PASSWORD_RESET = "user/paymentPasswordReset/";

    /**
     * 我的邀请码
     */
    public final static String INVITATION_CODE = "user/invitation_code/";

    /**
     * 邀请记录
     */
    public final static String INVITATION_LIST = "user/invitation_list/";

    /**
     * 数据中心
     */
    public final static String DATA_CENTER = "user/data_center/";

    /**
     * 分类管理 一级 二级
     */
    public final static String CLASSIFY = "First/classify/";

    /**
     * 消息中心
     */
    public final static String MESSAGE_INFO = "user/message_info/";

    /**
     * 邀请码兑换 家居券
     */
    public final static String GET_COIN = "user/get_coin/";

    /**
     * 意见反馈
     */
    public final static String FEEDBACK = "v1.1feedback/";
    /**
     * 获取用户钱包
     */
    public final static String GET_USER_WALLET = "Wallet/get_user_wallet/";

    /**
     * 获取钱包数
     */
    public final static String GET_WALLET_NUMBER = "Wallet/get_wallet_number/";

    /**
     * 用户间转账
     */
    public final static String USER_TRANSFER = "Wallet/user_transfer/";

    /**
     * 公司转账
     */
    public final static String COMPANY_TRANSFER = "Wallet/company_transfer/";

    /**
     * 兑换数
     */
    public final static String GET_EXCHANGE_NUMBER = "Wallet/get_exchange_number/";
    /**
     * 积分钱包明细
     */
    public final static String WALLET_RECORD = "Wallet/wallet_record/";

}
