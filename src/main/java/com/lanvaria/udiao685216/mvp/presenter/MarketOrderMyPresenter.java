/*
 * Runs the "my orders" screen: it loads paged order or refund lists into the view, deletes,
 * cancels and confirms orders, and pays a pending order through WeChat or Alipay. startPayment
 * keeps the order in the shared order field and asks the server for payment info, then
 * dispatchPayment picks the SDK. Alipay runs on a worker thread and hands its result map to
 * payHandler. Outcomes travel as EventBus messages: 88 makes EventBusHandler toast and reload page
 * 1, 89 opens the confirm screen with the stored order, and 85 reloads page 1. attachView
 * registers with EventBus and detachView unregisters, so only an attached presenter receives these
 * events.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity;
import com.lanvaria.udiao685216.activity.market.MarketOrderConfirmActivity;
import com.lanvaria.udiao685216.bean.OrderBean;
import com.lanvaria.udiao685216.module.PayResult;
import com.lanvaria.udiao685216.module.market.MarketOrderInfoModule;
import com.lanvaria.udiao685216.module.market.MarketOrderListModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.MarketOrderMyContract;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

public class MarketOrderMyPresenter extends BaseMvpPresenter< MarketOrderMyContract.View2 > implements MarketOrderMyContract.Presenter
{
	
	/**
	 * Page last requested by fetchOrderList or fetchOrderCount; it starts at 1.
	 */
	public int pageIndex = 1;
	/**
	 * Filter passed to getOrderList; it is 0 unless setOrderType runs before fetching.
	 */
	public int orderType = 0;
	
	/**
	 * Set by startPayment or setOrder and read when event 89 arrives; while it is null, event 89
	 * does nothing.
	 */
	public OrderBean order;
	
	
	@Override
	public void attachView( MarketOrderMyContract.View2 view )
	{
		super.attachView( view );
		// Registration lets EventBusHandler receive the payment outcomes posted by payHandler,
		// launchWechatPay and other screens.
		EventBus.getDefault().register( this );
	}
	
	@Override
	public void detachView()
	{
		super.detachView();
		// Checked first, so detaching a presenter that was never attached skips unregister.
		if( EventBus.getDefault().isRegistered( this ) )
		{
			EventBus.getDefault().unregister( this );
		}
	}
	
	public void setPageIndex( int pageIndex )
	{
		this.pageIndex = pageIndex;
	}
	
	public void setOrderType( int orderType )
	{
		this.orderType = orderType;
	}
	
	public OrderBean getOrder()
	{
		return order;
	}
	
	public int getPageIndex()
	{
		return pageIndex;
	}
	
	public int getOrderType()
	{
		return orderType;
	}
	
	/**
	 * ThreadMode.MAIN delivers on the UI thread, so the view and toast calls here work even when
	 * the event was posted from a worker thread.
	 */
	@Subscribe( threadMode = ThreadMode.MAIN )
	public void EventBusHandler(EventMessage busMessage )
	{
		switch( busMessage.getCode() )
		{
			// 支付完成刷新订单数据
			case 85:
				// Reloading through fetchOrderList also resets pageIndex to 1.
				fetchOrderList( 1 );
				break;
			case 89:
				if(order != null){
					MarketOrderConfirmActivity.start(view.getContext(), 2, order);
				}
				break;
			// 支付失败的时候，刷新一下状态
			case 88:
				ToastUtils.show("支付失败，请重试");
				fetchOrderList( 1 );
				break;
		}
	}
	
	public void setOrder( OrderBean order )
	{
		this.order = order;
	}
	
	/**
	 * 拉取订单列表
	 */
	public void fetchOrderList( int page )
	{
		// Stored before the request, so getPageIndex reports the requested page even while the
		// response is pending or after it fails.
		pageIndex = page;
		RequestCenter.getOrderList( orderType,pageIndex,new RequestCallback()
		{
			@Override
			public void onSuccess( Object response )
			{
				if( view != null )
				{
					view.showData( response );
				}
			}
			
			@Override
			public void onError( Object error )
			{
				if( view != null )
				{
					// The error is cast to ApiError; appending "" turns a null message into the
					// text "null" rather than passing null.
					ToastUtils.show( ( ( ApiError ) error ).getMessage()+"" );
					view.showError( ( ( ApiError ) error ).getMessage()+"" );
				}
			}
		} );
	}
	
	/**
	 * 删除订单
	 */
	public void deleteOrder(String orderNo){
		RequestCenter.deleteOrder( orderNo,new RequestCallback()
		{
			@Override
			public void onSuccess( Object response )
			{
				// Event 90 is posted before the view finishes, so other subscribers hear of the
				// deletion.
				EventBus.getDefault().post( new EventMessage( 90 ) );
				if(view != null){
					view.finish();
				}
			}
			
			@Override
			public void onError( Object error )
			{
				if( view != null )
				{
					ToastUtils.show( ( ( ApiError ) error ).getMessage()+"" );
				}
			}
		});
	}
	
	/**
	 * 申请退款，申请退货退款列表
	 */
	public void fetchOrderCount(int page)
	{
		// Shares pageIndex and view.showData with fetchOrderList, so the same view method receives
		// both kinds of list.
		pageIndex = page;
		RequestCenter.getRefundOrders( pageIndex,new RequestCallback()
		{
			@Override
			public void onSuccess( Object response )
			{
				if( view != null )
				{
					view.showData( response );
				}
			}
			
			@Override
			public void onError( Object error )
			{
				if( view != null )
				{
					ToastUtils.show( ( ( ApiError ) error ).getMessage()+"" );
					view.showError( ( ( ApiError ) error ).getMessage()+"" );
				}
			}
		} );
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the presenter; it
	 * receives the Alipay result map sent by launchAliPay.
	 */
	@SuppressLint( "HandlerLeak" )
	public Handler payHandler = new Handler()
	{
		@Override
		public void handleMessage( Message msg )
		{
			@SuppressWarnings( "unchecked" )
			PayResult payResult = new PayResult( ( Map< String, String > ) msg.obj );
			// The order number is read from the extra key that launchAliPay adds to the SDK's
			// result map.
			String orderNo = ((Map< String, String >) msg.obj).get("udiao_order_num");
			/**
			 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
			 */
			payResult.getResult();// 同步返回需要验证的信息
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if( TextUtils.equals( resultStatus, "9000" ) )
			{
				// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
				try
				{
					// Saves the order number and type 1 under the market_wx_pay keys, then posts
					// 89, which EventBusHandler turns into opening the confirm screen with the
					// stored order.
					SPManager.getInstance().saveString("market_wx_pay_order_no", orderNo);
					SPManager.getInstance().saveInt("market_wx_pay_order_type",1);
					EventBus.getDefault().post( new EventMessage( 89 ) );
				}
				catch( NumberFormatException e )
				{
					LogUtil.info( "支付错误","transaction不是int类型");
					EventBus.getDefault().post( new EventMessage( 88 ) );
				}
			}
			else
			{
				// Event 88 makes EventBusHandler show its retry toast and reload page 1, so the
				// user also sees this second toast with the status code.
				EventBus.getDefault().post( new EventMessage( 88 ) );
				// 判断resultStatus 为非"9000"则代表可能支付失败
				// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				ToastUtils.show( "支付失败" + resultStatus );
			}
		}
	};
	
	/**
	 * 开始支付
	 */
	public void startPayment( final MarketOrderListModule.Data data )
	{
		// A new OrderBean replaces any earlier one, so a later event 89 opens this order.
		order = new OrderBean();
		order.setOrderNum( data.getOrder_no() );//订单号
		order.setOrderId( data.getId() );
		order.setPrice( data.getPrice() );
		// 请求支付详情信息，调起支付组件
		RequestCenter.getWaitPayOrderInfo( order.getOrderNum(),new RequestCallback(){
			@Override
			public void onError( Object error )
			{
				if( view != null )
				{
					ToastUtils.show( ( ( ApiError ) error ).getMessage()+"" );
					// Any request error reloads page 1 so the list shows the server's current
					// state.
					fetchOrderList( 1 );
				}
			}
			
			@Override
			public void onSuccess( Object result )
			{
				MarketOrderInfoModule response = ( MarketOrderInfoModule ) result;
				if( response != null )
				{
					// A pay_type of "wx" selects WeChat; any other value goes to Alipay.
					boolean isWeChat = response.getData().getPay_type().equals( "wx" );
					try
					{
						// A JSONException from parsing the WeChat payinfo is caught below and
						// reported as a failed payment.
						dispatchPayment( response.getData().getPayinfo(),isWeChat,order.getOrderNum() );
					}
					catch( JSONException e )
					{
						e.printStackTrace();
						ToastUtils.show("支付失败");
						fetchOrderList( 1 );
					}
				}
				else{
					ToastUtils.show("支付失败");
					fetchOrderList( 1 );
				}
			}
		});
	}
	
	/**
	 * 区分支付方式进行调取支付
	 */
	private void dispatchPayment( final String body,boolean isWeChat,String orderNo ) throws JSONException
	{
		if( isWeChat )
		{
			// WeChat's payinfo is parsed as JSON object text, while Alipay's string is passed
			// unchanged to payV2.
			launchWechatPay( new JSONObject( body ) ,orderNo);
		}
		else
		{
			launchAliPay( body,orderNo );
		}
	}
	
	
	/**
	 * 微信支付
	 */
	private void launchWechatPay( JSONObject wxPay ,String orderNo)
	{
		IWXAPI api = WXAPIFactory.createWXAPI( App.instance.getContext(),"YOUR_WECHAT_APP_ID", true );
		if( api!=null )
		{
			api.registerApp( "YOUR_WECHAT_APP_ID" );
		}
		PayReq request = new PayReq();
		try
		{
			/**
			 * 兼容微信官方sdk字段
			 */
			request.appId = "YOUR_WECHAT_APP_ID";
			// The server may send either mch_id, prepay_id and nonce or partnerid, prepayid and
			// noncestr; has() picks whichever is present, so {"mch_id":"7"} gives partnerId "7".
			request.partnerId = wxPay.getString( wxPay.has("mch_id") ? "mch_id" : "partnerid" );
			request.prepayId = wxPay.getString( wxPay.has("prepay_id") ? "prepay_id" : "prepayid" );
			request.nonceStr = wxPay.getString( wxPay.has("nonce") ? "nonce" : "noncestr" );
			request.timeStamp = wxPay.getString( "timestamp" );
			request.sign = wxPay.getString( "sign" );
			request.packageValue = "Sign=WXPay";
			// Tags the request with a prefix plus the order number; for example, order "A1"
			// becomes "9_udiao1688_A1".
			request.transaction = String.valueOf( "9_udiao1688_" + orderNo );
		}
		catch( Exception e )
		{
			// A missing key makes getString throw, and posting 88 reloads the list.
			EventBus.getDefault().post( new EventMessage( 88 ) );
			LogUtil.error( "chargefragment支付", e.getMessage() );
		}
		// A true result only means the request was handed to WeChat; the payment outcome is not
		// reported through this method.
		if( api.sendReq( request ) )
		{
			LogUtil.info( "PAY", "Payment request has been sent successfully." );
		}
		else
		{
			EventBus.getDefault().post( new EventMessage( 88 ) );
			LogUtil.info( "PAY", "Payment request has been sent unsuccessfully." );
		}
	}
	
	
	/**
	 * 支付宝支付
	 */
	private void launchAliPay( final String body,final String orderNo )
	{
		// PayTask.payV2 blocks until the user finishes, so it runs on a new thread, and the result
		// returns to the UI through payHandler.
		Thread payThread = new Thread()
		{
			@Override
			public void run()
			{
				// This needs an attached view whose context is an Activity.
				PayTask alipay = new PayTask( ( Activity )view.getContext() );
				Map< String, String > result = alipay.payV2( body, true );
				// The extra key lets payHandler recover the order number from the same map.
				result.put("udiao_order_num",orderNo);
				Log.i( "msp", result.toString() );
				Message msg = new Message();
				msg.obj = result;
				payHandler.sendMessage( msg );
			}
		};
		payThread.start();
	}
	
	/**
	 * 取消支付
	 */
	public void cancelOrder( String orderNo )
	{
		RequestCenter.cancelPay( orderNo, new RequestCallback()
		{
			@Override
			public void onSuccess( Object response )
			{
				ToastUtils.show("取消订单成功" );
				// Event 90 tells other subscribers the order changed before this view finishes.
				EventBus.getDefault().post( new EventMessage( 90 ) );
				if(view != null){
					view.finish();
				}
			}
			
			@Override
			public void onError( Object error )
			{
				if( view != null )
				{
					ToastUtils.show( ( ( ApiError ) error ).getMessage()+"" );
				}
			}
		});
	}
	
	/**
	 * 确认收货
	 */
	public void confirmReceipt(final String orderNo){
		RequestCenter.confirmReceipt(orderNo ,new RequestCallback(){
			@Override
			public void onSuccess( Object response )
			{
				if(view != null){
					// Reloads the list, then opens the comment editor for the order that was just
					// received.
					MarketOrderMyPresenter.this.fetchOrderList( 1 );
					//走到评价
					MarketCommentGoodsEditActivity.start(view.getContext(), orderNo);
				}
			}
			
			@Override
			public void onError( Object error )
			{
				if( view != null )
				{
					ToastUtils.show( ( ( ApiError ) error ).getMessage()+"" );
				}
			}
		});
	}
	
}
