/*
 * Shows a four-page introduction pager with a row of dot indicators the first time the app opens,
 * then opens LocationLauncherActivity. onCreate reads a flag from the default shared preferences,
 * where a missing value counts as a first launch, then init builds the slide list, views and
 * adapter before setup styles the dots and attaches the adapter and page listener. The get-started
 * button and reaching the last page both lead to launchHomeScreen, which clears the flag, starts
 * the next activity and finishes this one. One Handler is shared by the last-page timer,
 * launchHomeScreen and onDestroy, so a pending timed launch can be cancelled from any of them.
 */
package sytevel.areadirectory.app.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WelcomeSliderActivity extends AppCompatActivity {

    private static final String TAG = WelcomeSliderActivity.class.getSimpleName();

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView dots[];
    private int[] layouts;
    private TextView getStartedButton;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is stored as false only by launchHomeScreen, so a user who never reached it
        // sees the slides again.
        if (!PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getResources().getString(R.string.first_time_launch), true)) {
            launchHomeScreen();
            finish();
        }

        setContentView(R.layout.activity_welcome_slider);
        init();
        setup();
    }

    private void setup() {
        setDotsProperties();
        // The first dot is marked active here because ViewPager does not call onPageSelected for
        // the page it shows first.
        setDotsColor(0, true);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        getStartedButton.setOnClickListener(view -> {
            launchHomeScreen();
        });
    }

    // Initializing static views and variables
    private void init() {
        // The order of this array is the order of the pages, and its length drives the dot count,
        // getCount and the last-page check.
        layouts = new int[]{
                R.layout.welcome_slide_1,
                R.layout.welcome_slide_2,
                R.layout.welcome_slide_3,
                R.layout.welcome_slide_4
        };

        viewPager = findViewById(R.id.view_pager);
        getStartedButton = findViewById(R.id.get_started_button);

        // The array is sized by layouts.length but filled from four fixed ids, so a fifth slide
        // would need a fifth dot id here as well.
        dots = new TextView[layouts.length];
        dots[0] = findViewById(R.id.dot_1);
        dots[1] = findViewById(R.id.dot_2);
        dots[2] = findViewById(R.id.dot_3);
        dots[3] = findViewById(R.id.dot_4);

        myViewPagerAdapter = new MyViewPagerAdapter();
    }

    /**
     * Resets every dot to the inactive colour, a circle glyph from an HTML string and a 35 sp
     * size.
     */
    private void setDotsProperties() {
        for (int i = 0; i < layouts.length; i++) {
            setDotsColor(i, false);
            setDotsText(i, getString(R.string.html_circle));
            setDotsTextSize(i, 35);
        }
    }

    private void setDotsColor(int index, boolean addActiveState) {
        if (addActiveState)
            dots[index].setTextColor(getResources().getColor(R.color.welcome_color_active));
        else
            dots[index].setTextColor(getResources().getColor(R.color.welcome_color_inactive));
    }

    private void setDotsText(int index, String text) {
        // The text is parsed as HTML so that an entity in the string resource is shown as its
        // character.
        dots[index].setText(Html.fromHtml(text));
    }

    private void setDotsTextSize(int index, float size) {
        dots[index].setTextSize(size);
    }

    private void launchHomeScreen() {
        // Drops a delayed launch still pending from the last page, so the next screen opens once.
        handler.removeCallbacksAndMessages(null);
        // Storing false makes the next onCreate skip straight to launchHomeScreen.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getResources().getString(R.string.first_time_launch), false).apply();
        startActivity(new Intent(WelcomeSliderActivity.this, LocationLauncherActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    //	Page change listener updating the dots and launching the home screen after the last page
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // With four layouts the last position is 3, so only selecting page 3 starts the 2000 ms
        // timer.
        @Override
        public void onPageSelected(int position) {
            // Reaching the last page opens the home screen after 2000 ms without a button press.
            // Reaching it again restarts the delay rather than adding a second launch.
            if (position == (layouts.length - 1)) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> launchHomeScreen(), 2000);
            }

            // Exactly one dot, the one at the selected position, gets the active colour; for
            // position 2 dots 0, 1 and 3 become inactive.
            for (int i = 0; i < dots.length; i++) {
                if (i == position)
                    setDotsColor(i, true);
                else
                    setDotsColor(i, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        /**
         * Inflating with attachToRoot false and then adding the view by hand lets the inflated
         * page itself be returned as the item key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the page view, so it can be removed from the
            // container directly.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Since each key is its own page view, identity comparison is enough to match a view
            // to its item.
            return view == o;
        }
    }
}
