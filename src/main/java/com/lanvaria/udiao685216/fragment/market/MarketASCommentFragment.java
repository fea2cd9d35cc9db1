/*
 * Lets the user give a star rating and a written comment for the item or items identified by the
 * ids argument, then submits both to the server. The rating bar listener keeps rating current.
 * onClick checks the text when tv_submit is tapped and calls RequestCenter.submitComment. A
 * successful reply posts EventBus code 90 and closes the host activity. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy, so those two calls pair up over its
 * lifetime.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.elreria.baselib.widget.RatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.FragmentAfterSellingCommentBinding;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

public class MarketASCommentFragment extends BaseFragment {

    public FragmentAfterSellingCommentBinding binding;
    public BaseFragment.WeakHandler handler = new BaseFragment.WeakHandler<MarketASCommentFragment>(this) {
        @Override
        public void onHandleMessage(MarketASCommentFragment owner, Message msg) {
            super.onHandleMessage(owner, msg);

        }
    };

    /**
     * Argument key shared by newInstance and onCreate.
     */
    public static final String ARG_IDS = "args_ids";

    public String ids;
    /**
     * Stays 5 until the rating bar reports a change, so an untouched bar submits a five-star
     * rating.
     */
    public int rating=5;

    public static MarketASCommentFragment newInstance(String ids) {
        MarketASCommentFragment fragment = new MarketASCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IDS, ids);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        switch (event.getCode()) {

        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(binding.etComment.getText().toString().isEmpty()){
                }else{
                    // Length is counted in chars: a nine-character comment gets the toast and
                    // sends no request, while ten characters pass.
                    if(binding.etComment.getText().toString().length()<10){
                        ToastUtils.show("请输入十字以上的评价");
                        return;
                    }
                    // The rating is sent as decimal text, for example 4 becomes "4", and the
                    // comment text is read again at send time.
                    RequestCenter.submitComment(ids, rating+"", binding.etComment.getText().toString(),new RequestCallback() {

                        @Override
                        public void onSuccess(Object response) {
                            ToastUtils.show("评价成功");
                            // Code 90 tells subscribers that a comment was saved; it is posted
                            // before the activity is closed.
                            EventBus.getDefault().post(new EventMessage(90));
                            // The reply can arrive after the fragment has detached, when
                            // getActivity() returns null.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onFailure(Object reason) {
                            // The failure object is cast to ApiError, and appending an empty
                            // string turns a null message into the text "null".
                            ToastUtils.show(((ApiError) reason).getErrorMsg()+"");

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // ids stays null when the fragment was created without arguments.
            ids = getArguments().getString(ARG_IDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_after_selling_comment, container, false);
        binding.setFragment(this);
        binding.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The float is truncated toward zero, so 3.5 stars is stored as 3.
                rating=(int)ratingCount;
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the default bus would keep a reference
        // to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
