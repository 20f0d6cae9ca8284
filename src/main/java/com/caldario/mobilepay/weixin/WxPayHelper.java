/*
 * Wraps WeChat SDK payment in a lazily created singleton. initPay must run before sendReq, because
 * it creates and registers the IWXAPI that sendReq uses. sendReq builds a PayReq from an
 * OrderInfo. The SDK response handed to dealWithWeixinOnResp is only stored and flagged.
 * onResumeResultData later delivers it to the listener and clears the flag, so each response is
 * reported once. release unregisters the app and drops the singleton, so the next getInstance
 * builds a fresh helper.
 */
package com.caldario.mobilepay.weixin;

import android.content.Context;

import com.caldario.mobilepay.bean.OrderInfo;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayHelper {
	private static volatile WxPayHelper instance;
	
	public static WxPayHelper getInstance() {
		if (instance == null) {
			synchronized (WxPayHelper.class) {
				if (instance == null) {
					instance = new WxPayHelper();
				}
			}
		}
		return instance;
	}

	private Context mContext;
	private IWXAPI mPayIWXAPI;
	private WxPayListener mListener;
	
	//是否要处理微信回调结果
	private boolean isNeedDealWithResult = false;
	private PayResp resp;
	
	public void initPay(Context context, WxPayListener listener , String appId) {
		mContext = context;
		mListener = listener;
		// The API is created without an app id, and registerApp then supplies the id.
		mPayIWXAPI = WXAPIFactory.createWXAPI(mContext,null);
		mPayIWXAPI.registerApp(appId);
		
	}
	public IWXAPI getIWXAPI() {
		return mPayIWXAPI;
	}
	
	public boolean isWXAppInstalled() {
		if (mPayIWXAPI == null) {
			return false;
		}
		return mPayIWXAPI.isWXAppInstalled();
	}
	
	private void sendReq(PayReq req) {
		mPayIWXAPI.sendReq(req);
	}
	
	public void sendReq(OrderInfo orderInfo){
		PayReq req = new PayReq();
		req.appId = orderInfo.getAppid();
		req.nonceStr = orderInfo.getNoncestr();
		// Fixed package value placed into every payment request.
		req.packageValue = "Sign=WXPay";
		req.partnerId =orderInfo.getPartnerid();
		req.prepayId=orderInfo.getPrepayid();
		req.timeStamp=orderInfo.getTimestamp();
		req.sign=orderInfo.getSign();
		sendReq(req);
	}

	public void dealWithWeixinOnResp(BaseReq baseReq) {
		switch (baseReq.getType()) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			break;
		default:
			break;
		}
	}
	
	public void dealWithWeixinOnResp(BaseResp baseResp){
		if(baseResp!=null){
			// Callers must pass a PayResp, because any other BaseResp type fails this cast.
			this.resp=(PayResp) baseResp;
			//微信支付回调
			isNeedDealWithResult=true;
		}
	}

	public void onResumeResultData() {
		if(isNeedDealWithResult){
			isNeedDealWithResult=false;
			// Responses of other types are dropped. Pay error codes other than 0, -1 and -2 also
			// reach no listener method.
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				switch (resp.errCode) {
				case 0:
					//支付成功 
					mListener.onWXPaySucc(resp.errStr);
					break;
				case -1:
					//支付失败
					mListener.onWXPayFailure(resp.errCode, "支付错误:" + resp.errStr);
					break;

				case -2:
					//支付取消
					mListener.onWXPayCencel();
					break;
				}
			}
		}
		
	}

	public void release() {
		if(mPayIWXAPI != null) {
			mPayIWXAPI.unregisterApp();
			mPayIWXAPI = null;
		}
		resp = null;
		mListener = null;
		// Clearing the singleton lets getInstance create a new helper, which needs initPay again.
		instance = null;
	}

}
