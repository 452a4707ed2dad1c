/*
 * Collects the app's shared constants: server endpoint addresses, keys for passing values between
 * screens or storing them, request codes for activity results, timing values and type codes for
 * info pages. Every member is static and most are final, but StartTime, countDown, countunit,
 * failvalue, intype0, intype1, codelist and checkcode can be reassigned or changed, so a write
 * from anywhere is seen by every other reader in the process. Some entries are derived from
 * others: urlupdateapp and DEFAULT_CID both take their value from cid.
 */
package com.product.source_yss.util;

import java.util.ArrayList;

/**
 * Holds only static members, so callers read them as Constant.name and never need an instance.
 */
public class Constant {

	public static final String urlBanner = "http://cid.sample-trace.example/ashx/app/getimage.ashx";
	public static final String urlLogin = "https://cid.sample-trace.example/ashx/app/Login.ashx";
	public static final String urlQuery = "http://cid.sample-trace.example/ashx/app/FWQuery.ashx";
	/**
	 * The qualified forward reference to cid is allowed, and cid is a compile-time constant, so
	 * its value is already set here; the address therefore ends in cid=2302 rather than cid=null.
	 */
	public static final String urlupdateapp = "https://cid.sample-trace.example/ashx/app/APPSoftUpdate.ashx?cid="
			+ Constant.cid;
	public static final String urlRegister = "https://cid.sample-trace.example/ashx/app/Register.ashx";
	public static final String urlgetdealer = "http://cid.sample-trace.example/ashx/app/SubDealerManager.ashx";
	public static final String urlCheckCodeRegexStr = "http://cid.sample-trace.example/ashx/app/GetCheckCodeRegexStr.ashx";
	public static final String urlcommitcodes = "http://cid.sample-trace.example/ashx/app/CommitExpCodes.ashx";
	public static final String urlModPass = "https://cid.sample-trace.example/ashx/app/alertpsw.ashx";

	/**
	 * webtitle and weburl are keys, not addresses: they are the names under which a page title and
	 * a page address are passed along.
	 */
	public static final String webtitle = "webtitle";
	public static final String weburl = "weburl";

	// =====标识常量=====
	public static final String cid = "2302";
	// =====时间=====
	public static int StartTime = 4000;
	/**
	 * All three timing fields are mutable. With the values shown, countDown divided by countunit
	 * gives 50000 / 1000 = 50, so changing either one changes that count for every reader.
	 */
	public static int countDown = 50000;
	public static int countunit = 1000;

	// =====标识=====
	public static int failvalue = -1;

	// =====mapKey=====
	public static final String sheight = "sheight";
	/**
	 * The strings from here on are lookup keys, so the code that stores a value and the code that
	 * reads it must use the same constant; editing a string here breaks any value already stored
	 * under the old key.
	 */
	public static final String swidth = "swidth";
	public static final String userinfo = "userinfo";
	public static final String dealerinfo = "dealerinfo";
	public static final String reguser = "reguser";
	public static final String intype = "intype";
	/**
	 * intype0 and intype1 are the two values shown for the intype key; they are not final, so an
	 * assignment anywhere changes what every comparison against them sees.
	 */
	public static int intype0 = 0;
	public static int intype1 = 1;
	/**
	 * urlimage holds the same address as urlBanner but is a separate constant, so editing one does
	 * not update the other.
	 */
	public static final String urlimage = "http://cid.sample-trace.example/ashx/app/getimage.ashx";
	public static final String appInfo = "appinfo";
	public static final String mapStr = "afinalNetStr";
	public static final String codes = "codes";
	public static final String fragmentpos = "fragmentpos";
	public static final String fragmentpos4 = "fragmentpos4";
	public static final String dealer = "dealer";
	/**
	 * codelist is one list shared by the whole process. ArrayList is not synchronized, so if
	 * several threads add or remove codes they must lock around it themselves.
	 */
	public static ArrayList<String> codelist = new ArrayList<String>(); // 防伪码循环表
	/**
	 * checkcode is also a reassignable static, so every reader sees whichever value was written
	 * last.
	 */
	public static String checkcode = "";

	// =====配置=====
	/** 登陆链接 */
	public static final String URL_LOGIN = "https://cid.sample-trace.example/Ashx/app/MobileLoginXML.ashx";
	/**
	 * Request codes tell which started activity is returning a result, so they must stay distinct
	 * from one another; together with REQ_SCAN_IDENTITY below they cover 10001 to 10005 with no
	 * repeat.
	 */
	public static final int REQ_SCAN_QRCODE = 10001;

	public static final int REQ_QUESTION = 10003;
	public static final int REQ_ADVICE = 10004;
	public static final int REQ_SELECT_PRODUCT = 10005;

	/** 错误类型 */
	public static final int ERROR_NET_NO_CONNECTED = -10000;

	/**
	 * REQ_SCAN_IDENTITY fills the 10002 slot between REQ_SCAN_QRCODE and REQ_QUESTION; reusing any
	 * of those numbers would make two results indistinguishable.
	 */
	public static final int REQ_SCAN_IDENTITY = 10002;

	// =====URL=====
	/** 版本更新链接 */
	public static final String URL_CHECK_VERSION = "https://cid.sample-trace.example/SoftUpdate/2302/AndroidApp1/serverVersion.xml";
	/** 获取所有下属经销商 */
	public static final String URL_ALL_SUB_DEALER = "http://cid.sample-trace.example/Ashx/app/GetAllSubDealerXML.ashx";
	/** 获取直接下属经销商 */
	public static final String URL_SUB_DEALER = "http://cid.sample-trace.example/Ashx/app/GetSubDealerXML.ashx";
	/** 提交防伪码 */
	public static final String URL_COMMIT_CODES = "http://cid.sample-trace.example/Ashx/app/CommitExpCodesXML.ashx";
	/** 提交备用码列表 */
	public static final String URL_COMMIT_BACKUP_CODES = "http://cid.sample-trace.example/Ashx/app/CommitBackupCodesXML.ashx";
	/** 获取商品列表 */
	public static final String URL_GET_PRODUCTS = "http://cid.sample-trace.example/Ashx/app/GetProductXML.ashx";
	/** 获取建议列表 */
	public static final String URL_GET_ADVICES = "http://cid.sample-trace.example/Ashx/app/GetAdviceXML.ashx";
	/** 获取问题列表 */
	public static final String URL_GET_QUESTIONS = "http://cid.sample-trace.example/Ashx/app/GetQuestionXML.ashx";
	/** 查询经销商名称 */
	public static final String URL_DEALER_INFO = "http://cid.sample-trace.example/Ashx/app/QueryDealerInfoXML.ashx";
	/** 获取经销商高级信息 */
	public static final String URL_SENIORY_INFO = "http://cid.sample-trace.example/Ashx/app/GetDealerSenioryXML.ashx";
	// =====请求参数=====
	public static final String SP_DEALER_ID = "dealerID";
	/**
	 * These are parameter names, not values. DEFAULT_DEALER_ID is the string "-1", not the int
	 * failvalue, so compare it with equals against a dealer id held as text.
	 */
	public static final String SP_CID = "cid";
	public static final String SP_USER_ID = "userId";
	public static final String SP_USER_CODE = "userCode";
	public static final String SP_USER_PWD = "userPwd";
	public static final String DEFAULT_DEALER_ID = "-1";
	// =====返回参数=====
	public static final String SCAN_RESULT = "scanResult";
	/**
	 * DEALER_INFO has the same string as the dealer key above, so a value put under either name
	 * ends up in the same entry of a map or bundle.
	 */
	public static final String SCAN_FROM_TYPE = "fromType";
	public static final String PRODUCT_INFO = "product";
	public static final String ADVICE = "advice";
	public static final String QUESTION = "question";
	public static final String DEALER_INFO = "dealer";

	// =====网址=====
	public static final String COMPANY_URL = "http://www.sample-company.example";

	/**
	 * SFM and TFM are keys that carry the names of fragments; they differ from fragmentpos and
	 * fragmentpos4 in their strings.
	 */
	public static final String SFM = "secondfragment";
	public static final String TFM = "thirdfragment";

	/**
	 * VOTE_ID is the key under which a vote id is passed between screens.
	 */
	public static final String VOTE_ID = "voteID";

	// =====通用=====
	public static final String DEFAULT_CID = cid;

	/**
	 * PREF_LOGIN differs from the userinfo key; data written under one name cannot be read back
	 * under the other.
	 */
	public static final String PREF_LOGIN = "login_info";

	/** 提交问题 */
	public static final String URL_COMMIT_QUESTION = "http://cid.sample-trace.example/Ashx/app/CommitQuestionXML.ashx";
	/** 提交意见建议 */
	public static final String URL_COMMIT_ADVICE = "http://cid.sample-trace.example/Ashx/app/CommitAdviceXML.ashx";
	/** 获取投票项目 */
	public static final String URL_GET_VOTE_PROJECT = "http://cid.sample-trace.example/Ashx/app/GetVoteXML.ashx";
	/** 获取投票条目和结果 */
	public static final String URL_GET_VOTE_ITEM = "http://cid.sample-trace.example/Ashx/app/GetVoteItemXML.ashx";

	/** 提交投票项目 */
	public static final String URL_COMMIT_VOTE = "http://cid.sample-trace.example/Ashx/app/CommitVoteXML.ashx";

	/** 获取企业信息 */
	public static final String URL_ENTERPRISE = "http://cid.sample-trace.example/Ashx/app/EnterpriseInfoXML.ashx";

	/** 提交订货 */
	public static final String URL_ORDER_GOODS = "http://cid.sample-trace.example/Ashx/app/DingHuoXML.ashx";
	/** 提交实体申请表 */
	public static final String URL_APPLY_ENTITY = "http://cid.sample-trace.example/Ashx/app/ShiTiShenQinXML.ashx";
	/** 提交意向代理 */
	public static final String URL_APPLY_PROXY = "http://cid.sample-trace.example/Ashx/app/YiXiangDaiLiXML.ashx";

	/** 查询用户身份*/	
	public static final String URL_QUERY_IDENTITY = "http://cid.sample-trace.example/Ashx/app/FWQueryXML.ashx";
	
	/** 修改密码 */
	public static final String URL_CHANGE_PWD = "https://cid.sample-trace.example/Ashx/app/AlertPswXML.ashx";

	
	/**所有html路径*/
	public static final String URL_GSJJ = "http://cid.sample-trace.example/page/app/gsjj.aspx"; //公司简介
	public static final String URL_FHYS = "http://cid.sample-trace.example/page/app/fhys.aspx";//发货要求
	public static final String URL_FWQUERY = "http://cid.sample-trace.example/page/app/fwquery.aspx";//防伪查询
	public static final String URL_MTJZ = "http://cid.sample-trace.example/page/app/mtjz.aspx";//媒体见证
	public static final String URL_SBZN = "http://cid.sample-trace.example/page/app/sbzl.aspx";//设备指南
	public static final String URL_CPJS = "http://cid.sample-trace.example/page/app/cpjs.aspx";//产品介绍
	public static final String URL_GSGG = "http://cid.sample-trace.example/page/app/gsgg.aspx";//公司公告
	public static final String URL_KFTD = "http://cid.sample-trace.example/page/app/kftd.aspx";//开发团队
	public static final String URL_PPGS = "http://cid.sample-trace.example/page/app/ppgs.aspx";//品牌概述
	public static final String URL_WLCX = "http://cid.sample-trace.example/page/app/wlcx.aspx";//物流查询
	public static final String URL_LXWM = "http://cid.sample-trace.example/page/app/lxwm.aspx";//联系我们
	/**1 品牌专区**/
	public static final int INFO_TYPE_BRAND = 111;
	/**2 企业文化**/
	public static final int INFO_TYPE_CULTURE = 121;
	/**3 联系方式**/
	public static final int INFO_TYPE_CONTACT = 131;
	/**4  SENIORY**/
	public static final int INFO_TYPE_SENIORY = 15;
	/**4 活动列表**/
	public static final int INFO_TYPE_ACTIVITY = 141;
	/**5 产品介绍**/
	public static final int INFO_TYPE_PRODUCT_INTRODUCTION = 151;
	/**5 交货演示**/
	public static final int INFO_TYPE_DELIVER_DEMO = 161;
	/**
	 * 网页跳转传递type参数
	 */
	public static final String KEY_TYPE = "type";
	
	/** 活动标题**/
	public static final String ACTIVITY_TITLE = "title";
	/** 下载apk的地址**/
	public static final String DOWNLOAD_APK_URL = "apkUrl";
	public static final String ACTIVITY_URL = "";
	
	
}
