/*
 * Runs the goods search screen: it loads the search history and sends keyword searches, forwarding
 * results or errors to the view. search stores the keyword, page and sort, so the view can ask for
 * the next page with the same terms through the getters. The presenter never changes hasMore
 * itself; the view sets and reads it. Sort values are the four SORT_ constants.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import unnamed.MarketSearchContract;
import unnamed.RequestCallback;

public class MarketSearchPresenter extends BaseMvpPresenter< MarketSearchContract.View2> implements MarketSearchContract.Presenter
{
	/**
	 * Paging flag that only setHasMore changes; it starts true.
	 */
	public boolean hasMore = true;
	public int page = 1;
	/**
	 * Empty until the first search stores a keyword.
	 */
	public String keyword = "";
	public String sort = "";
	public static final String SORT_RECOMMEND = "recommend";
	public static final String SORT_VOLUME = "volume";
	public static final String SORT_PRICE_UP = "price_up";
	public static final String SORT_PRICE_DOWN = "price_down";
	
	public void fetchRecommendations(){
		//历史搜索记录
		RequestCenter.getSearchGoodsHistory( new RequestCallback(){
			@Override
			public void onSuccess( Object response )
			{
				if(view != null){
					view.showHistory(response);
				}
			}
			
			@Override
			public void onError( Object e )
			{
				if(view != null){
					view.showHistoryError(e);
				}
			}
		} );
	}
	
	public boolean isHasMore()
	{
		return hasMore;
	}
	
	public void setPage( int page )
	{
		this.page = page;
	}
	
	public String getSort()
	{
		return sort;
	}
	
	public String getKeyword()
	{
		return keyword;
	}
	
	public int getPage()
	{
		return page;
	}
	
	public void setHasMore( boolean hasMore )
	{
		this.hasMore = hasMore;
	}
	
	//搜索商城商品，keyword-搜索关键字，page-分页页码，sort：recommend是推荐，volume是销量，price_up是价格由低到高，price_down是价格由高到低
	public void search(String keyword,int page,String sort){
		// These are stored before the request, so paging reuses them even when the search fails.
		this.page = page;
		this.keyword = keyword;
		this.sort = sort;
		RequestCenter.searchGoods(  keyword,page,sort,new RequestCallback()
		{
			@Override
			public void onSuccess( Object response )
			{
				if(view != null){
					view.showSearchResult(response);
				}
			}
			
			@Override
			public void onError( Object e )
			{
				if(view != null){
					view.showSearchError(e);
				}
			}
		} );
	}
}
