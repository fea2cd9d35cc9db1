/*
 * Shows a full-screen page with a transparent status bar: a top bar with a back button above a
 * container that holds one DiaryFragment. initViews sets the window flags before inflating the
 * data-binding layout, shifts the top bar down by the status bar height, and then calls
 * addDiaryFragment.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.udiaomain.DiaryFragment;
import com.elreria.baselib.DensityUtil;

import unnamed.ActivityDakaBinding;

public class DakaActivity extends BaseActivity {

    public ActivityDakaBinding binding;

    @Override
    public void initViews() {
        super.initViews();
        // Setting the status bar colour and the system-bar background flag needs API 21; older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        // Inflates through DataBindingUtil so the binding gives typed access to topBar, back and
        // fragmentContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daka);
        // Push the top bar below the transparent status bar
        ((ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams()).setMargins(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addDiaryFragment();
    }

    /**
     * Adds a DiaryFragment unless one is already present under its tag, so the container keeps a
     * single instance.
     */
    public void addDiaryFragment() {
        // After recreation the manager has already restored the fragment under this tag, so adding
        // another would stack a second DiaryFragment.
        if (getSupportFragmentManager().findFragmentByTag(DiaryFragment.class.getSimpleName()) != null) {
            return;
        }
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        DiaryFragment mHomeFragment = DiaryFragment.newInstance();
        mTransaction.add(binding.fragmentContainer.getId(), mHomeFragment, DiaryFragment.class.getSimpleName());
        mTransaction.show(mHomeFragment).commit();
    }
}
