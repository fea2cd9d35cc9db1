/*
 * Checks the server for an order's payment status and reports it through pollHandler, and also
 * loads pages of goods. Each pollOrderStatus call sends one checkOrder request and turns the
 * answer into a message: 1 for paid, 3 for failed, and 2 for still processing, which is sent after
 * a one-second delay. The handler posts 85 when paid and 84 while processing; any further poll is
 * left to whoever handles 84. setOrder must run before pollOrderStatus, which reads
 * order.getOrderNum(). detachView nulls pollHandler, so responses that arrive later are dropped.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import android.os.Message;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.bean.OrderBean;
import com.lanvaria.udiao685216.module.market.BaseMarketModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.MarketOrderContract;
import unnamed.RequestCallback;

public class MarketOrderQueryPresenter extends BaseMvpPresenter< MarketOrderContract.MarketOrderView > implements MarketOrderContract.Presenter
{
	
	/**
	 * Filter passed to getGoodsList; it has no setter and stays 0 unless assigned directly.
	 */
	public int status;
	public OrderBean order;
	public int pageIndex = 1;
	
	public void setOrder( OrderBean order )
	{
		this.order = order;
	}
	
	public void setPageIndex( int pageIndex )
	{
		this.pageIndex = pageIndex;
	}
	
	public BaseActivity.WeakHandler getPollHandler()
	{
		return pollHandler;
	}
	
	@Override
	public void detachView()
	{
		super.detachView();
		// After this, the request callbacks see null and queue nothing; a delayed message already
		// queued still reaches the handler, which checks view before using it.
		pollHandler = null;
	}
	
	public OrderBean getOrder()
	{
		return order;
	}
	
	public int getPageIndex()
	{
		return pageIndex;
	}
	
	/**
	 * 轮询订单状态回调
	 */
	public BaseActivity.WeakHandler pollHandler = new BaseActivity.WeakHandler< MarketOrderQueryPresenter >( this )
	{
		@Override
		public void onWeakMessage( MarketOrderQueryPresenter presenter, Message msg )
		{
			if( presenter != null )
			{
				switch( msg.what )
				{
					case 1:
					//支付成功
						if(view != null){
							view.setPageType(1);
						}
						EventBus.getDefault().post(new EventMessage(85));
						break;
					case 2:
					//还在支付处理中
						EventBus.getDefault().post(new EventMessage(84));
						break;
					case 3:
					//查询失败
						if(view != null){
							view.dismissProgressDialog();
							ToastUtils.show("订单查询失败，请稍后再试");
						}
						break;
					case 5:
						if(view != null){
							view.dismissProgressDialog();
						}
						break;
					
					
				}
				
			}
			
		}
	};
	
	/**
	 * 查询订单的最新状态，处理中时延时1秒通知。
	 *
	 */
	public void pollOrderStatus()
	{
		RequestCenter.checkOrder( order.getOrderNum(),new RequestCallback()
		{
			@Override
			public void onSuccess( Object result )
			{
				if( pollHandler != null )
				{
					BaseMarketModule response = ( BaseMarketModule ) result;
					Message message = Message.obtain();
					// Code 0 means paid; 44003, on either the success or the error path, means
					// still processing; any other code counts as failed.
					if(response.getCode()==0){
						message.what = 1;
						pollHandler.sendMessage(message);
					}else if(response.getCode()==44003){
						message.what = 2;
						// Because of the 1000 ms delay, event 84 fires one second after the
						// response arrives.
						pollHandler.sendMessageDelayed(message, 1000);
					}else{//状态失败的
						message.what = 3;
						pollHandler.sendMessage(message);
					}
				}
			}
			
			@Override
			public void onError( Object result )
			{
				if( pollHandler != null )
				{
					ApiError error = ( ApiError ) result;
					Message message = Message.obtain();
					if(error.getCode()==44003){
						message.what = 2;
						pollHandler.sendMessageDelayed(message, 1000);
					}else{
						message.what = 3;
						pollHandler.sendMessage(message);
					}
				}
			}
		});
	}
	/**
	 * 获取订单的列表详情
	 *
	 */
	public void fetchOrderDetail(int page)
	{
		// The page is stored before the request, so getPageIndex reports it even if loading fails.
		pageIndex = page;
		RequestCenter.getGoodsList( pageIndex,status,null,new RequestCallback()
		{
			@Override
			public void onSuccess( Object response )
			{
				if(view != null){
					view.onGoodsLoaded(response);
				}
			}
			
			@Override
			public void onError( Object e )
			{
				if(view != null){
					view.clearList(e);
				}
			}
		} );
	}
	
}
