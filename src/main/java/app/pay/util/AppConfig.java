/*
 * Static settings: the reference screen size that ScreenUtil scales against, and service endpoints
 * built from host.
 */
package app.pay.util;

public class AppConfig {

	/**
	 * Design resolution that layout values are written for; ScreenUtil divides by these.
	 */
	public static int screenWidth = 1920;
	public static int screenHeight = 1080;

	public static String host = "pay.service.example";
	public static String extra = "";
	/**
	 * These final URLs are concatenated once, when the class initializes, so assigning host or
	 * extra later does not change them.
	 */
	public static final String prepareUrl = "https://" + host + "/newapi/prepare.php";
	public static final String baseUrl = "https://" + host + extra;
	public static final String indexUrl = "https://" + host + "/newapi/index.php";
	public static final String wxQueryUrl = "https://" + host + "/newapi/wx/orderquery.php";
	public static final String alipayQueryUrl = "https://" + host + "/newapi/alipay/orderquery.php";
	public static final String codePayUrl = "https://" + host + "/newapi/vpay/codepayapi.php";
	public static final String smsPayUrl = "https://" + host + "/newapi/vpay/smspayapi.php";
	public static final String channelUrl = "https://" + host + "/newapi/getchannel.php";
	public static final String complainUrl = "https://" + host + "/contact/checkcomplain.php";
	
}
