/*
 * Shows an exit screen that asks for a one-to-five star rating and lets the user leave the app.
 * Tapping a star stores it in the star field and repaints all five icons. Submit turns that rating
 * into either a feedback mail (one to three stars) or the store rating page (four or five), then
 * clears the stars a second later. The exit and later buttons run the same leave sequence. When
 * the device country from HelperResizer is in the list split from
 * SplashScreenActivity.wifi_disconnect_exit, the OpenVPN thread is stopped and a progress dialog
 * shows for three seconds before every activity in the task is finished; otherwise the task
 * finishes at once.
 */
package com.torveren.screenrecorder.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmerio.potato_lib.Utils.Resizer;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ActivityExitBinding;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;

import de.blinkt.openvpn.core.OpenVPNThread;

import java.util.List;

public class ExitActivity extends AppCompatActivity {

    ActivityExitBinding binding;

    /**
     * Assigned by the leave sequence so that the task posted three seconds later dismisses this
     * same dialog.
     */
    ProgressDialog progressDialog;

    /**
     * Current rating: 0 means none chosen, and 1 to 5 are set by the star listeners; mail puts it
     * back to 0 one second after a submit.
     */
    int star = 0;
    /**
     * Shared by the exit, submit and later listeners, so a tap on any of them within 1000 ms of
     * the last accepted tap on another is ignored; the star buttons never check it.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs after setContentView so that every binding view passed to the resizer is already
        // inflated.
        resize();


        binding.exit.setOnClickListener(view -> {

            // If the last accepted tap was at 5000 ms and this one comes at 5600, the gap of 600
            // is below 1000 and the tap is dropped; a tap at 6000 passes and becomes the new mark.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // The list is rebuilt from the static string on every tap, so the current value of
            // SplashScreenActivity.wifi_disconnect_exit decides each exit.
            List<String> exitCountries = HelperResizer.splitEqually(SplashScreenActivity.wifi_disconnect_exit, 2);
            String userCountry = HelperResizer.getUserCountry(getApplicationContext());
            // With no country the app closes at once and the VPN thread is left alone.
            if (userCountry != null) {
                // If contains throws, hasMatch keeps whatever value it already held, and that
                // value decides the branch below.
                try {
                    SplashScreenActivity.hasMatch = exitCountries.contains(userCountry);
                } catch (Exception e) {

                }
                if (SplashScreenActivity.hasMatch) {
                    // A failure to stop the thread is only logged; the dialog and the delayed
                    // close still follow.
                    try {
                        OpenVPNThread.stop();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    progressDialog = createProgressDialog(ExitActivity.this);
                    progressDialog.show();
                    // After 3000 ms the same dialog is dismissed and finishAffinity closes this
                    // activity together with every activity below it in the task.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();

                            finishAffinity();
                        }
                    }, 3000);

                } else {
                    finishAffinity();
                }
            } else {
                finishAffinity();
            }


        });


        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Ratings 1 to 3 open the feedback mail, and 4 or 5 open the store page. With 0
                // only a toast appears, and nothing is reset.
                if (star == 0) {
                    Toast.makeText(ExitActivity.this, "Please at list select One star", Toast.LENGTH_SHORT).show();
                } else if (star == 1) {
                    mail(1);
                } else if (star == 2) {
                    mail(1);
                } else if (star == 3) {
                    mail(1);
                } else if (star == 4) {
                    mail(0);
                } else if (star == 5) {
                    mail(0);
                }
            }
        });

        // Repeats the exit button's country check, VPN stop and delayed close line for line, so a
        // change to one path leaves the other as it was.
        binding.later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                List<String> exitCountries = HelperResizer.splitEqually(SplashScreenActivity.wifi_disconnect_exit, 2);
                String userCountry = HelperResizer.getUserCountry(getApplicationContext());
                if (userCountry != null) {
                    try {
                        SplashScreenActivity.hasMatch = exitCountries.contains(userCountry);
                    } catch (Exception e) {

                    }
                    if (SplashScreenActivity.hasMatch) {
                        try {
                            OpenVPNThread.stop();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        progressDialog = createProgressDialog(ExitActivity.this);
                        progressDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();

                                finishAffinity();
                            }
                        }, 3000);

                    } else {
                        finishAffinity();
                    }
                } else {
                    finishAffinity();
                }


            }
        });
        // Each star listener sets star to its own position and shows the pressed icon on that star
        // and every star before it, with the unpressed icon after it. Tapping the third star, for
        // example, lights stars one to three.
        binding.starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star = 1;
                binding.starOne.setImageResource(R.drawable.press_star);
                binding.starTwo.setImageResource(R.drawable.unpress_star);
                binding.starThree.setImageResource(R.drawable.unpress_star);
                binding.starFour.setImageResource(R.drawable.unpress_star);
                binding.starFive.setImageResource(R.drawable.unpress_star);
            }
        });

        binding.starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star = 2;
                binding.starOne.setImageResource(R.drawable.press_star);
                binding.starTwo.setImageResource(R.drawable.press_star);
                binding.starThree.setImageResource(R.drawable.unpress_star);
                binding.starFour.setImageResource(R.drawable.unpress_star);
                binding.starFive.setImageResource(R.drawable.unpress_star);
            }
        });

        binding.starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star = 3;
                binding.starOne.setImageResource(R.drawable.press_star);
                binding.starTwo.setImageResource(R.drawable.press_star);
                binding.starThree.setImageResource(R.drawable.press_star);
                binding.starFour.setImageResource(R.drawable.unpress_star);
                binding.starFive.setImageResource(R.drawable.unpress_star);
            }
        });

        binding.starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star = 4;
                binding.starOne.setImageResource(R.drawable.press_star);
                binding.starTwo.setImageResource(R.drawable.press_star);
                binding.starThree.setImageResource(R.drawable.press_star);
                binding.starFour.setImageResource(R.drawable.press_star);
                binding.starFive.setImageResource(R.drawable.unpress_star);
            }
        });

        binding.starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star = 5;
                binding.starOne.setImageResource(R.drawable.press_star);
                binding.starTwo.setImageResource(R.drawable.press_star);
                binding.starThree.setImageResource(R.drawable.press_star);
                binding.starFour.setImageResource(R.drawable.press_star);
                binding.starFive.setImageResource(R.drawable.press_star);
            }
        });

    }


    // 1 opens a feedback mail, anything else opens the store rating page
    public void mail(int type) {

        // For type 1, setPackage limits the mail intent to the Gmail package. If no activity can
        // take it, the ActivityNotFoundException is swallowed and the user sees nothing.
        if (type == 1) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.e_mail)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Response For the" + " " + getResources().getString(R.string.app_name) + " " + "Application");
            intent.putExtra(Intent.EXTRA_TEXT, "Thank you For your Response. If you have Any Suggestion then You may type Here. " + "\n");
            intent.setPackage("com.google.android.gm");
            try {
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
            }
        } else {
            Common.rate_app(ExitActivity.this);
        }

        // Runs for both types one second after the mail or store screen is started. It clears star
        // to 0 and every star icon, so a later submit needs a fresh choice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                star = 0;
                binding.starOne.setImageResource(R.drawable.unpress_star);
                binding.starTwo.setImageResource(R.drawable.unpress_star);
                binding.starThree.setImageResource(R.drawable.unpress_star);
                binding.starFour.setImageResource(R.drawable.unpress_star);
                binding.starFive.setImageResource(R.drawable.unpress_star);
            }
        }, 1000);

    }

    @Override
    public void onBackPressed() {

        // Back closes only this activity, unlike the exit and later buttons, which finish the
        // whole task.
        finish();
    }

    private void resize() {
        // Called before the setSize and setMargin calls below, which hand fixed width, height and
        // margin values for each view to Resizer.
        Resizer.getheightandwidth(this);
        Resizer.setSize(binding.mainLl, 923, 887, true);
        Resizer.setSize(binding.logo, 328, 220, true);
        Resizer.setSize(binding.text, 824, 198, true);
        Resizer.setSize(binding.starFive, 105, 101, true);
        Resizer.setSize(binding.starFour, 105, 101, true);
        Resizer.setSize(binding.starThree, 105, 101, true);
        Resizer.setSize(binding.starTwo, 105, 101, true);
        Resizer.setSize(binding.starOne, 105, 101, true);
        Resizer.setSize(binding.later, 374, 111, true);
        Resizer.setSize(binding.submit, 374, 111, true);
        Resizer.setSize(binding.exit, 665, 141, true);
        Resizer.setSize(binding.img, 900, 586, true);

        Resizer.setMargin(binding.mainLl, 0, 90, 0, 0);
        Resizer.setMargin(binding.exit, 0, 0, 0, 90);
    }

    /**
     * Returns a dialog that is already showing, because show runs inside this method.
     */
    public static ProgressDialog createProgressDialog(Context context) {

        ProgressDialog progressDialog = new ProgressDialog(context);

        // show runs before setContentView so the dialog is created first, and the custom progress
        // layout then replaces the one its creation installed. A BadTokenException, thrown when
        // the context's window can't host a dialog, is ignored and setup continues.
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {

        }

        // Not cancelable, so back can't dismiss it; the transparent window background leaves only
        // the custom layout visible.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progressbard);

        return progressDialog;
    }

}
