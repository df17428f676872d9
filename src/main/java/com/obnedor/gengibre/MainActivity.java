/*
 * Hosts the app's two-tab screen: a ViewPager with a TextFragment page and a WebTab2Fragment page,
 * kept in step with a TabLayout, where each page change is logged as a screen view in Firebase
 * Analytics. onCreate also loads a banner ad and an exit interstitial, both from one shared
 * request. The back button drives an exit flow. Every press calls the interstitial's c() and logs
 * an event. The first press arms a 19-second window and attaches the listener that opens the exit
 * dialog, and a press inside that window closes the activity.
 */
package com.obnedor.gengibre;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import c.a.a.a_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AdView adView;
    private FirebaseAnalytics analytics;
    private g interstitial;
    /**
     * True for 19 seconds after a back press that did not exit; a second press within that time
     * calls super.onBackPressed() and leaves.
     */
    boolean exitPending = false;

    /**
     * Sets the analytics screen to TelaAudio and logs an event of the same name; the bundle
     * carries the same inter/saida pair as the other logging helpers.
     */
    private void showAudioScreen() {
        analytics.setCurrentScreen(MainActivity.this, "TelaAudio", null );
        Bundle bundle = new Bundle();
        bundle.putString("inter", "saida");
        analytics.a("TelaAudio", bundle);
    }

    private void showTextScreen() {
        analytics.setCurrentScreen(MainActivity.this, "TelaTexto", null );
        Bundle bundle = new Bundle();
        bundle.putString("inter", "saida");
        analytics.a("TelaTexto", bundle);
    }

    /**
     * Called on every back press, including the one that exits, so InterDaSaida is logged once per
     * press.
     */
    private void showExitInterstitial() {
        interstitial.c();
        Bundle bundle = new Bundle();
        bundle.putString("inter", "saida");
        analytics.a("InterDaSaida", bundle);
    }

    /**
     * Yes finishes the activity; No has a null listener, so the dialog just closes and the
     * activity stays open.
     */
    private void showExitDialog() {
        AlertDialog.Builder exit = new AlertDialog.Builder(this);
        exit.setIcon(android.R.drawable.ic_dialog_alert);
        exit.setMessage(R.string.message);
        exit.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.finish();
            }
        });

        exit.setNegativeButton(R.string.no, null);
        exit.show();
    }

    /**
     * Both a() and a(int) lead to the exit dialog, so the user is asked whether to leave whichever
     * of the two is called; b() does nothing.
     */
    private b_2 listener = new b_2(){
        public void a() {
            showExitDialog();
        }

        public void a(int errorCode) {
            showExitDialog();
        }

        public void b() {
        }

    };

    @Override

    public void onBackPressed() {

        showExitInterstitial();
        if(exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            // Created inside onBackPressed, which runs on the main thread, so the delayed reset
            // also runs there and exitPending needs no locking.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 19000);

            // Only the arming press attaches the listener; the exiting press goes straight to
            // super.onBackPressed().
            interstitial.a(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.a(this);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        analytics = FirebaseAnalytics.getInstance(this);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Exactly two tabs are added, and the adapter below takes its page count from the tab
        // count, so a new tab needs a matching case in TabsAdapter.getItem().
        TabLayout.Tab textTab = tabLayout.newTab();
        textTab.setText(R.string.aba_1);
        tabLayout.addTab(textTab);
        TabLayout.Tab audioTab = tabLayout.newTab();
        audioTab.setText(R.string.aba_2);
        tabLayout.addTab(audioTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        viewPager = (ViewPager) findViewById(R.id.container);
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Offset 0f places the indicator fully on the selected page's tab, which keeps it
                // in step when the user swipes instead of tapping.
                tabLayout.setScrollPosition(position, 0f, true);
                tabLayout.setSelected(true);

                // A tap reaches this point through setCurrentItem in the tab listener, so screen
                // logging for both taps and swipes happens here.
                if (position == 0) {
                    showTextScreen();
                    Log.d("Fragmentos", "ESTOU NA PRIMEIRA");
                } else if (position == 1) {
                    showAudioScreen();
                    Log.d("Fragmentos", "ESTOU NA SEGUNDA");
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int abaSelected = tab.getPosition();
                // Moving the pager triggers onPageSelected above, which does the analytics
                // logging; this listener only writes to Logcat.
                viewPager.setCurrentItem(tab.getPosition());

                if (abaSelected== 0) {
                    Log.d("Fragmentos", "Texto");
                }else if (abaSelected== 1) {
                    Log.d("Fragmentos", "Audio");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        h.a(this,
                getString(R.string.admob_id));

        d.a_2 requestBuilder = new d.a_2();
        requestBuilder.b(getString(R.string.admob_test));
        requestBuilder.b(getString(R.string.admob_test_2));
        // One request object serves both the banner view and the exit interstitial below.
        d adRequest = requestBuilder.a();

        adView = (AdView) findViewById(R.id.adView);
        adView.a(adRequest);

        interstitial = new g(this);
        interstitial.a(getString(R.string.admob_inter_exit));
        interstitial.a(adRequest);
        Log.d("Dev_Anuncios", "Interstitial MAIN(exit) Solicitado");

        findViewById(R.id.politica)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW with an https URI hands the policy page to whichever app the
                        // system picks for web links.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://privacy-policy.example/p%C3%A1gina-inicial"));
                        startActivity(browserIntent);
                    }
                });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Adapter whose fixed count must match the cases in getItem(); any other position yields null.
     */
    public class TabsAdapter extends FragmentPagerAdapter {
        /**
         * Page count, fixed when the adapter is created; MainActivity passes the tab count, which
         * is 2.
         */
        int count;

        public  TabsAdapter(FragmentManager fm, int count){
            super(fm);
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new TextFragment();
            } else if (position == 1) {
                return new WebTab2Fragment();
            }
            return null;
        }
    }
    }
