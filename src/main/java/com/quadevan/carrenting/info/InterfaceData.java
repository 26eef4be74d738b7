/*
 * Builds each server endpoint URL as a constant by adding a relative path to Constants.SERVERIP.
 * The values are fixed when this class first loads, which also loads Constants, so the system
 * property and the application context must be ready before any field here is first read. Each
 * path ends in ".app" and has no leading slash, so it relies on SERVERIP ending with a slash. The
 * GET_, POST_, DO_ and SEND_ prefixes are only labels: the fields hold URLs alone and set no HTTP
 * method.
 */
package com.quadevan.carrenting.info;

public class InterfaceData {
    /**
     * No separator is added: a base ending in "/rentCar" without the trailing slash would give
     * "/rentCarindex/indexData.app".
     */
    public static final String GET_URL_HOME = Constants.SERVERIP + "index/indexData.app";               //首页
    public static final String GET_URL_NEWCAR = Constants.SERVERIP + "index/getNewCar.app";             //最新车辆

    /**
     * Paths under car/ with no auth segment serve any car, while those under car/auth/ further
     * down serve the user's own cars.
     */
    public static final String GET_CAR_LIST = Constants.SERVERIP + "car/findByInfo.app";                //通过查询条件获取车辆列表
    public static final String GET_USER_CARDETAILS = Constants.SERVERIP + "car/findById.app";           //获取车辆详情
    public static final String GET_CAR_EVAL = Constants.SERVERIP + "comment/findByCarId.app";           //根据车辆ID获取得到评论

    public static final String GET_URL_LINKUS = Constants.SERVERIP + "user/getCollectInfo.app";         //联系我们
    /**
     * Unlike the other user/ paths in this group, this one sits under user/auth/.
     */
    public static final String GET_URL_FEEDBACK = Constants.SERVERIP + "user/auth/saveFeedBack.app";         //意见反馈

    public static final String GET_URL_CONFIG = Constants.SERVERIP + "car/getDataBase.app";             //获取基础数据
    public static final String POST_URL_LOGIN = Constants.SERVERIP + "user/login.app";                 //发送登录
    public static final String DO_QUERY_SERCH = Constants.SERVERIP + "area/findByName.app";            //查询根据关键字

    /**
     * Third-party login uses its own path, separate from the password login above.
     */
    public static final String POST_URL_LOGINOTHER = Constants.SERVERIP + "user/thirdLogin.app";      //第三方登录
    public static final String POST_URL_UPDATAINFO = Constants.SERVERIP + "user/auth/saveEntity.app";  //修改信息
    public static final String POST_URL_REG = Constants.SERVERIP + "user/register.app";                 //发送注册

    public static final String GET_USER_INFO = Constants.SERVERIP + "user/auth/getUserInfor.app";       //获取用户信息

    /**
     * This path is code/findCodeByKey.app, which differs from GET_SYSCODE's
     * code/findEntityById.app.
     */
    public static final String GET_URL_CODE = Constants.SERVERIP + "code/findCodeByKey.app";         //获取系统配置

    public static final String GET_ALI_LOGIN = Constants.SERVERIP + "user/getAuthInfo.app";         //获取阿里授权信息

    public static final String GET_MYCAR_LIST = Constants.SERVERIP + "car/auth/findByUser.app";     //获取我的车列表
    public static final String GET_MYCAR_DETAILS = Constants.SERVERIP + "car/auth/findEntityById.app";  //获取我的车详情
    public static final String UPDATA_CATINFO = Constants.SERVERIP + "car/auth/changeEntity.app";    //修改车辆信息（状态）
    /**
     * This holds the same string as GET_SYSCODE; editing one leaves the other unchanged.
     */
    public static final String GET_RELEA_DATAILS = Constants.SERVERIP + "code/findEntityById.app";   //获取需要配置的信息
    public static final String SEND_URL_RELEASE = Constants.SERVERIP + "car/auth/saveEntity.app";   //发布车辆
    public static final String SEND_URL_UPDATAIMG = Constants.SERVERIP + "car/auth/updateEntity.app";   //更新图片
    public static final String SEND_URL_UPLOADIMG =  Constants.SERVERIP + "car/auth/upCarImg.app";      //单独上传图片

    public static final String GET_SYSCODE =  Constants.SERVERIP + "code/findEntityById.app";           //获取系统配置
    /**
     * GET_CANCEL_LABEL and GET_COMMENT_LABEL hold identical URLs, so both requests reach the same
     * commentTag/findAll.app path.
     */
    public static final String GET_CANCEL_LABEL =  Constants.SERVERIP + "commentTag/findAll.app";      //获取车辆退租差评标签
    public static final String GET_COMMENT_LABEL =  Constants.SERVERIP + "commentTag/findAll.app";      //获取车辆评论标签
    /**
     * Path segments are kept exactly as written; any change to their spelling changes the URL that
     * is requested.
     */
    public static final String DO_CAR_COLLEC =  Constants.SERVERIP + "auth/conllection/saveEntity.app";   //车辆收藏
    public static final String GET_MY_COLLEC =  Constants.SERVERIP + "auth/conllection/findByUser.app";   //获取我的收藏
    /**
     * Orders are split by role: findByUser for the renter's list and findByOwner for the owner's;
     * deletion is split the same way further down.
     */
    public static final String GET_USER_ORDER = Constants.SERVERIP + "auth/indent/findByUser.app";       //获取订单列表
    public static final String GET_ORDER_LIST = Constants.SERVERIP + "auth/indent/findByOwner.app";     //经营订单列表
    public static final String DO_CAR_ORDER = Constants.SERVERIP + "auth/indent/saveEntity.app";       //租赁订单
    public static final String GET_USER_ORDERDETAILS = Constants.SERVERIP + "auth/indent/findById.app";     //订单详情
    public static final String DO_ISCAN_ORDER = Constants.SERVERIP + "auth/indent/canBeUserByCar.app";     //判断是否可以下单
    public static final String GET_IS_COMMENT = Constants.SERVERIP + "auth/indent/notComment.app";     //判断是否可以评论

    /**
     * The reset mail request sits under user/ with no auth segment, while the password change
     * below uses user/auth/.
     */
    public static final String DO_FORGET_PSW = Constants.SERVERIP + "user/sendMail.app";     //发送邮箱重置密码

    public static final String DO_USER_UPDATAPWS = Constants.SERVERIP + "user/auth/updatePwd.app";     //修改密码

    /**
     * Account history, withdrawals and withdrawal records use the balanceLog and withdrawLog paths
     * under auth/.
     */
    public static final String GET_ORD_RECORD = Constants.SERVERIP + "auth/balanceLog/findByAccont.app";     //账户收支记录

    public static final String APPLY_TIXIAN = Constants.SERVERIP + "auth/withdrawLog/saveEntity.app";     //账户提现

    public static final String DO_MYCAR_STATE = Constants.SERVERIP + "car/auth/updateState.app";     //修改我的当前车辆状态

    public static final String DO_COMMENT = Constants.SERVERIP + "comment/auth/saveEntity.app";     //发表评论

    public static final String DO_CANCEL_ORDER = Constants.SERVERIP + "auth/indent/cancelIndent.app";     //取消订单

    public static final String GET_POSIT_RECORD = Constants.SERVERIP + "auth/withdrawLog/findByUser.app";     //提现记录

    public static final String GET_RETURN_VISIT = Constants.SERVERIP + "auth/payment/findByIndentId.app";     //支付回访记录

    /**
     * Messaging uses paths under auth/message/ and auth/conversition/: list, send, start a
     * conversation, and delete a contact.
     */
    public static final String GET_MSG_LIST = Constants.SERVERIP + "auth/message/findByConId.app";     //信息列表

    /**
     * The deposit payment is made against an order, under auth/indent/.
     */
    public static final String DO_PAY_POSIT = Constants.SERVERIP + "auth/indent/payDeposit.app";     //押金缴纳

    public static final String LINK_SEVER = Constants.SERVERIP + "auth/conversition/saveEntity.app";     //联系客服

    public static final String GET_CONVER_LIST = Constants.SERVERIP + "auth/conversition/findByUser.app";     //对话列表

    public static final String DEL_CONVER_LIST = Constants.SERVERIP + "auth/conversition/deleteEntity.app";     //删除该联系人

    public static final String SEND_MSG = Constants.SERVERIP + "auth/message/saveEntity.app";     //发送消息

    public static final String DEL_USER_ORDER = Constants.SERVERIP + "auth/indent/deletByUser.app";     //删除用户订单

    public static final String DEL_CHEZHU_ORDER = Constants.SERVERIP + "auth/indent/deletByOwner.app";     //删除车主订单

    /**
     * Car condition photos are attached to an order: one path lists them and two save them, one of
     * which is the return variant.
     */
    public static final String GET_CHEKUANG_IMG = Constants.SERVERIP + "auth/carSituation/findByIndentId.app";     //查询车况图片

    public static final String DO_ADD_CHEKUANG = Constants.SERVERIP + "auth/carSituation/saveEntity.app";     //新增车况图片

    public static final String DO_ADD_RETURN_CHEKUANG = Constants.SERVERIP + "auth/carSituation/saveForReturn.app";     //新增还车车况图片

}
