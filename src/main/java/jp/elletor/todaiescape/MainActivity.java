/*
 * Hosts the game's screens as fragments swapped into one container, and sets up banner and
 * interstitial ads, a sound pool with one effect, and a preferences store. Screens change through
 * setfragment, which hands each new screen an int array in a Bundle under "state". Moving to the
 * result screen also adds to a counter kept in preferences through viewInterStitial. Once that
 * counter reaches a limit read from a string resource and an ad is loaded, the ad is shown, the
 * counter is reset and the screen switch is delayed. loadInterstitial fetches ads in the
 * background into mInterstitialAd.
 */
package jp.elletor.todaiescape;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends AppCompatActivity {
    FragmentTransaction transaction;

    //fragmentの設定
    TitleFragment titleFragment  =new TitleFragment();
    /**
     * Each screen is one instance made with the activity and reused on every visit, with its
     * arguments replaced before it is shown.
     */
    Select001Fragment select001Fragment =new Select001Fragment();
    Game001Fragment game001Fragment =new Game001Fragment();
    MemoFragment memoFragment =new MemoFragment();
    Result001Fragment result001Fragment   =new Result001Fragment();
    /**
     * Reassigned to a new Bundle on every switch, so no two screens share one.
     */
    Bundle bundle;
    //SoundPool
    private SoundPool soundPool = null;
    //効果音
    private int sound1;

    boolean soundon = false;

    //それぞれのリソースの引数
    int [] state = new int[3];
    /**
     * Preferences file "DataSave" that holds the interstitial counter. It is opened in onCreate
     * and is null before that.
     */
    SharedPreferences data;
    /**
     * One editor, made in onCreate and reused for every write; each write is followed by apply,
     * which saves it asynchronously.
     */
    SharedPreferences.Editor editor;

    private AdView mAdView;

    int interpoint = 0;
    /**
     * The ad loaded by loadInterstitial. It is null until a load succeeds, and null again once a
     * loaded ad goes full screen.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the banner is looked up and before the first screen is
        // placed in the container.
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this);

        //バナー広告
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //インタースティシャル広告
        loadInterstitial();

        //画面向きの設定（強制縦）
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //プリファレンスからデータベース呼び出し
        data = getSharedPreferences("DataSave", MODE_PRIVATE);
        editor = data.edit();

        //効果音の設定
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME) //ゲーム用途というのを明示
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        //効果音を鳴らすためのインスタンス生成（Pool=プール＝池　池の中から使いたい音を選択する形）
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(2) //音が重なった時の最大数
                .build();

        //効果音1の準備
        sound1 = soundPool.load(this,R.raw.se_decision3,1);

        //最初の画面（fragment）
        setfragment("Title","");

    }

    @Override
    protected void onDestroy() {
        // After release the pool's sounds are freed and the pool must not be used again.
        super.onDestroy();
        //効果音の解放
        soundPool.release();
    }

    //fragmentの跳び先の選択とデータの受けわたし
    public void setfragment(String Fragmentname, String way, int ... state) {

        // Every case replaces the one container and adds to the back stack, so Back returns to the
        // previous screen; only the first title, shown into the empty container, is not added, so
        // Back there leaves the app. An unknown name does nothing. state arrives as an int array,
        // which is empty when no ints are passed, and "Title" ignores it.
        switch(Fragmentname) {

            case "Title":
                transaction = getSupportFragmentManager().beginTransaction();
                if(getSupportFragmentManager().findFragmentById(R.id.fragment) != null) transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, titleFragment  , "titleFragment");
                transaction.commit();
                break;

            case "Select001":
                // Each screen case repeats the same steps: a fresh Bundle with state, arguments
                // set on the reused fragment, then a replace added to the back stack.
                bundle = new Bundle();
                bundle.putIntArray("state", state);
                select001Fragment.setArguments(bundle);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, select001Fragment  , "select001Fragment");
                transaction.commit();
                break;

            case "Game001":
                bundle = new Bundle();
                bundle.putIntArray("state", state);
                game001Fragment.setArguments(bundle);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, game001Fragment  , "game001Fragment");
                transaction.commit();
                break;

            case "Memo001":
                bundle = new Bundle();
                bundle.putIntArray("state", state);
                memoFragment.setArguments(bundle);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, memoFragment  , "memoFragment");
                transaction.commit();
                break;

            case "Result001":

                // Kept in the field for goingResult. The delayed Runnable below reads the
                // parameter of the same name, not this field.
                this.state = state;

                //インタースティシャルのカウントアップチェック
                //もし、n回を超えていたら移動に２秒くらいかける
                //それ以外は通常の遷移
                if(viewInterStitial(2)) {
                    // When an interstitial has just been shown, the switch waits 2000 ms so that
                    // it happens behind the ad. The ad has stopped this activity and its state is
                    // saved by then, so the commit allows state loss.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bundle = new Bundle();
                            bundle.putIntArray("state", state);
                            result001Fragment.setArguments(bundle);
                            transaction = getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, result001Fragment,"result001Fragment");
                            transaction.commitAllowingStateLoss();
                        }
                    },2000);

                } else {
                    bundle = new Bundle();
                    bundle.putIntArray("state", state);
                    result001Fragment.setArguments(bundle);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, result001Fragment,"result001Fragment");
                    transaction.commit();
                }
                break;


        }

    }

    /**
     * Same steps as the immediate result branch of setfragment, but reads the array from the state
     * field that branch stores.
     */
    private void goingResult() {
        bundle = new Bundle();
        bundle.putIntArray("state", state);
        result001Fragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, result001Fragment,"result001Fragment");
        transaction.commit();
    }

    //効果音を鳴らすかどうか
    public boolean getSoundON() {
        // Returns true in every case, so sound is never switched off through this method.
        return true;
    }


    /**
     * Adds obj to the stored counter and returns true only when an ad was shown. Example: a stored
     * count of 4 plus obj 2 gives 6. If count_limit is 6 or less, an ad is loaded and debug is 0,
     * the ad shows, the next ad starts loading and the counter goes back to 0. Otherwise the
     * counter keeps 6, so the next call crosses the limit again and tries once more.
     */
    public boolean viewInterStitial(int obj) {
        boolean result = false;
        //もし、n回を超えていたら移動に２秒くらいかける
        int count = data.getInt(getString(R.string.intercount), 0) + obj;
        editor.putInt(getString(R.string.intercount), count);
        editor.apply();

        if (count >= Integer.parseInt(getString(R.string.count_limit))) {
            // A non-zero debug value stops the ad from showing, while the counter still grows past
            // the limit.
            if (mInterstitialAd != null && Integer.parseInt(getString(R.string.debug)) == 0) {
                mInterstitialAd.show(MainActivity.this);
                loadInterstitial();
                //カウントを戻す
                editor.putInt(getString(R.string.intercount), 0);
                editor.apply();
                result = true;
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
                // Starts a new load only when no ad is held.
                if(mInterstitialAd == null) {
                    loadInterstitial();
                }

            }
        }
        return result;
    }

    /**
     * The load runs asynchronously, and only its callback sets mInterstitialAd, so
     * viewInterStitial finds null until that callback has run. A failed load leaves the field
     * unchanged.
     */
    private void loadInterstitial() {
        InterstitialAd.load(this
                , getString(R.string.inter_ad_unit_id)
                , new AdRequest.Builder().build()
                , new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        mInterstitialAd = ad;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // Clearing the field once the ad is on screen keeps the same ad
                                // from being shown twice, and lets viewInterStitial's null check
                                // start a new load.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failure only reaches the superclass; the next viewInterStitial call
                        // that finds no ad starts another load.
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

}
