/*
 * Shows the current weather. onCreateView finds every view and applies an asset font to the
 * temperature, and updateWeather later fills the views from a Weather object, starting a
 * gauge-needle rotation driven by the pressure. Taps on the bottom area go to the listener set
 * through setListener, and setSunTimes writes the sunrise and sunset labels. updateWeather and
 * setSunTimes use fields set in onCreateView, so the view must exist before they are called.
 * onDestroy cancels the needle animation if it is still running.
 */
package com.lanvaria.udiao685216.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fifteendayweather.PicUtil;
import com.elreria.baselib.weather.Weather;

/**
 * A simple {@link Fragment} subclass showing the current weather. Clicks on the bottom area are
 * delivered through {@link SimpleWeatherFragment.OnWeatherActionListener}.
 */
public class SimpleWeatherFragment extends Fragment implements View.OnClickListener{
    public TextView todayTemp;
    public TextView fishingSummary;
    public TextView fishingDetail;
    public TextView weekWeather;
    public TextView windHumidity;
    public TextView sunUpTime;
    public TextView sunDownTime;
    public TextView pressure;
    public TextView forecast;

    public LinearLayout thirdRow;
    public LinearLayout fourthRow;

    public ImageView handIcon;
    public ImageView weekWeatherIcon;
    public RelativeLayout bottomLayout;
    /**
     * Created anew on each updateWeather call and kept only so that onDestroy can cancel it.
     */
    public ObjectAnimator rotateAnimator;
    public Typeface typeface;
    public TextView degreeText;

    /**
     * Set from outside through setListener rather than in onAttach, so it may stay null; onClick
     * checks for that.
     */
    public OnWeatherActionListener listener;


    public SimpleWeatherFragment() {
    }

    public void setListener(OnWeatherActionListener listener){
        this.listener = listener;
    }

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment SimpleWeatherFragment.
     */
    public static SimpleWeatherFragment newInstance() {
        SimpleWeatherFragment fragment = new SimpleWeatherFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * These keys are not read anywhere in this class.
     */
    public static final String KEY_IMG_NAME = "KEY_IMG";
    public static final String KEY_TITLE_NAME = "KEY_TITLE";


    @Override
    public void onClick(View view) {
        // Only the bottom layout registers this fragment as its click listener, so that id is the
        // only case handled.
        switch (view.getId()){
            case R.id.bottom:
                if(listener != null)
                    listener.onBottomClicked();
        }

    }

    public void setSunTimes(String upTime, String downTime){
        sunUpTime.setText(upTime);
        sunDownTime.setText(downTime);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_simple_weather, container,false);
        bottomLayout = v.findViewById(R.id.bottom);
        bottomLayout.setOnClickListener(this);
        degreeText = v.findViewById(R.id.du);
        todayTemp =  v.findViewById(R.id.today_temp);
        // The font is loaded from assets on every view creation, and createFromAsset throws if the
        // file is missing.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),"SanFranciscoDisplay-Ultralight.otf");
        todayTemp.setTypeface(typeface);
        degreeText.setTypeface(typeface);
        weekWeather =  v.findViewById(R.id.week_weather);
        windHumidity =  v.findViewById(R.id.wind_humidity);
        sunUpTime =  v.findViewById(R.id.sun_up_time);
        sunDownTime =  v.findViewById(R.id.sun_down_time);
        pressure =  v.findViewById(R.id.presure_tv);
        forecast =  v.findViewById(R.id.forecast);
        fishingSummary = v.findViewById(R.id.fishings);
        fishingDetail = v.findViewById(R.id.fishingd);
        weekWeatherIcon = v.findViewById(R.id.week_weather_icon);

        thirdRow = v.findViewById(R.id.third);
        fourthRow = v.findViewById(R.id.four);

        handIcon = v.findViewById(R.id.hand);
        return  v;
    }



    @Override
    public void onDestroy() {
        // Cancels only a running animator; a finished one is left in the field.
        super.onDestroy();
        // 如果动画不为空且正在运行
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            // 关闭动画
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    public void updateWeather(Weather mWeatherData) {

        // A null Weather or null data skips every update and leaves the previous values shown,
        // while now is used without a null check.
        if(mWeatherData != null && mWeatherData.data != null){
            todayTemp.setText(mWeatherData.data.now.temp);
            // Shortens long conditions in place, which changes the caller's Weather object: a
            // five-character condition keeps its first three characters plus "..", and one of
            // three or fewer is left unchanged.
            if(mWeatherData.data.now.condition.length() > 3)
                mWeatherData.data.now.condition = mWeatherData.data.now.condition.substring(0,3)+"..";

            // Integer arithmetic maps pressure to a needle angle: for "1013" it computes
            // 1013-800=213, 320*213/300=227, plus 20 gives 247 degrees; 800 gives 20 and 1100
            // gives 340. A non-numeric pressure makes parseInt throw.
            rotateAnimator =
                    ObjectAnimator.ofFloat(handIcon, "rotation",  0f, 20+320*(Integer.parseInt(mWeatherData.data.now.pressure)-800)/300);
            rotateAnimator.setDuration(1500);
            rotateAnimator.start();

            weekWeather.setText(mWeatherData.data.now.condition);
            windHumidity.setText(mWeatherData.data.now.winddir + mWeatherData.data.now.windlevel + "级 湿度" +mWeatherData.data.now.humidity+"%");
            pressure.setText("气压 " +mWeatherData.data.now.pressure);
            // INVISIBLE rather than GONE keeps the row's space, so the layout below does not
            // shift.
            if(!TextUtils.isEmpty(mWeatherData.data.now.forecast) && mWeatherData.data.now.forecast.length() != 0){
                thirdRow.setVisibility(View.VISIBLE);
                forecast.setText(mWeatherData.data.now.forecast);
            }else{
                thirdRow.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(mWeatherData.data.now.fishings) && mWeatherData.data.now.fishings.length() != 0){
                fourthRow.setVisibility(View.VISIBLE);
                fishingSummary.setText(mWeatherData.data.now.fishings+"钓鱼");
            }else{
                fourthRow.setVisibility(View.INVISIBLE);
            }

            // Shown whether or not fishings had text, though its row may have been hidden just
            // above.
            fishingSummary.setVisibility(View.VISIBLE);
            fishingDetail.setText(mWeatherData.data.now.fishingd);
            // Codes without an icon map to 0 or less and keep the previous icon; the lookup is run
            // twice.
            if(PicUtil.getWeatherIconByCode(mWeatherData.data.now.icon) > 0)
                weekWeatherIcon.setImageResource(PicUtil.getWeatherIconByCode(mWeatherData.data.now.icon));

        }

    }

    public interface OnWeatherActionListener {
        void onBottomClicked();
    }

}
