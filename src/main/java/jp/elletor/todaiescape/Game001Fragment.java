/*
 * Runs one stage of a letter-arrangement puzzle: it shows the stage's picture, twelve candidate
 * letter buttons and up to seven answer slots, and leaves for a result screen once every needed
 * slot is filled. Stage data comes from Mondai.getMondai, read as element 0 the hint text, element
 * 1 the twelve candidate letters and element 2 the answer; the kaitou array holds the letters
 * placed so far, and setkaitou copies it into the slot buttons. Tapping a candidate hides it and
 * fills the first empty slot, tapping a slot empties it and brings its candidate back, and a full
 * board goes to checkAnswer. Hints are gated by a tap counter kept in SharedPreferences and by a
 * rewarded ad that is loaded ahead of time and reloaded after use. A share button posts the puzzle
 * text through an installed Twitter app or, failing that, the web intent page.
 */
package jp.elletor.todaiescape;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects a "state" int array argument holding level, stage and an incoming result, and leaves
 * only through MainActivity.setfragment, passing level and stage on so the next screen knows which
 * puzzle it concerns.
 */
public class Game001Fragment extends Fragment {
    private final String TAG = "Game001Fragment";
    /**
     * Holds an ad only between a successful load and the moment it is shown; null means no ad is
     * ready, which makes the hint button skip the ad path entirely.
     */
    private RewardedAd mRewardedAd;
    /**
     * The "DataSave" preferences keep the INTER hint-tap counter across sessions, and the single
     * editor below is reused for every write to it.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;

    ImageView image00;
    ImageView image01;
    ImageView image02;
    ImageView image03;
    ImageView image11;

    Button  memo01;

    ImageButton twitter01;
    ImageButton answer01;
    ImageButton hint01;
    /**
     * Seven answer slots; chara03 through chara09 display kaitou[0] through kaitou[6] in that
     * order.
     */
    Button  chara03,chara04,chara05,chara06,chara07,chara08,chara09;
    /**
     * Twelve candidate buttons; inputcharaNN shows character NN-1 of mondai[1], and a hidden
     * candidate marks a letter that currently sits in some slot.
     */
    Button  inputchara01,inputchara02,inputchara03,inputchara04,inputchara05,inputchara06;
    Button  inputchara07,inputchara08,inputchara09,inputchara10,inputchara11,inputchara12;

    ImageButton return01;

    RatingBar dialog_ratingbar;

    /**
     * Copied from the "state" argument in onViewCreated and forwarded unchanged on every screen
     * change.
     */
    int     level;
    int[]     state = new int[3];
    int     stage = 1;
    /**
     * When it is 1 at start, the give-up button stays hidden until a hint has been viewed; it is
     * also forwarded to the memo screen.
     */
    int     result = 1;
    int     imageId;

    /**
     * Replaced by Mondai.getMondai(stage) in initialize; index 0 is shown as hint text, index 1
     * must hold at least twelve candidate letters, and index 2 is the answer compared letter by
     * letter.
     */
    String[] mondai = {"","","",""};
    /**
     * One entry per answer slot, each either empty or a single letter; the loops index kaitou up
     * to mondai[2].length(), so the answer may be at most seven letters long.
     */
    String[] kaitou = {"","","","","","",""};

    ImageView yajirushi01;  //矢印

    Mondai  mon = new Mondai();

    /**
     * Shared by every dialog this screen builds; each show assigns it before any button can be
     * pressed, so the dismiss calls in the handlers act on the dialog that is currently open.
     */
    AlertDialog     alertDialog;

    /**
     * In-memory copy of the persisted INTER counter, reloaded from preferences on each hint tap
     * before it is incremented.
     */
    int     interpoint = 0;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_game001, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is asynchronous and starts here so an ad may be ready before the first hint tap;
        // until onAdLoaded runs, mRewardedAd stays null.
        createAndLoadRewardedAd();

        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();

        //前の画面からデータを受取る
        Bundle args = getArguments();
        // The argument bundle must carry an int array of at least three values, otherwise these
        // reads throw; it replaces the default three-element array.
        state = args.getIntArray("state");
        level = state[0];       //難易度
        stage = state[1];       //ステージ
        result = state[2];

        Log.d("state",state[0]+","+state[1]);

        image00 = view.findViewById(R.id.image00);
        image01 = view.findViewById(R.id.image01);
        image02 = view.findViewById(R.id.image02);
        image03 = view.findViewById(R.id.image03);

        image11 = view.findViewById(R.id.image11);   //問題の画像

        memo01 = view.findViewById(R.id.memo01);        //メモ画面へのボタン

        twitter01 = view.findViewById(R.id.twitter01);
        answer01 = view.findViewById(R.id.answer01);
        hint01 = view.findViewById(R.id.hint01);

        chara03 = view.findViewById(R.id.chara03);                 //入力した解答の文字
        chara04 = view.findViewById(R.id.chara04);
        chara05 = view.findViewById(R.id.chara05);
        chara06 = view.findViewById(R.id.chara06);
        chara07 = view.findViewById(R.id.chara07);
        chara08 = view.findViewById(R.id.chara08);
        chara09 = view.findViewById(R.id.chara09);

        inputchara01 = view.findViewById(R.id.inputchara01);       //入力候補の文字
        inputchara02 = view.findViewById(R.id.inputchara02);
        inputchara03 = view.findViewById(R.id.inputchara03);
        inputchara04 = view.findViewById(R.id.inputchara04);
        inputchara05 = view.findViewById(R.id.inputchara05);
        inputchara06 = view.findViewById(R.id.inputchara06);
        inputchara07 = view.findViewById(R.id.inputchara07);
        inputchara08 = view.findViewById(R.id.inputchara08);
        inputchara09 = view.findViewById(R.id.inputchara09);
        inputchara10 = view.findViewById(R.id.inputchara10);
        inputchara11 = view.findViewById(R.id.inputchara11);
        inputchara12 = view.findViewById(R.id.inputchara12);

        return01 = view.findViewById(R.id.return01);   //戻るボタン

        //Viewの内容をセット
        initialize();

        //入力済のAlphabetを取消す
        chara03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Each slot clears its own kaitou index: chara03 clears 0, and so on up to
                // chara09, which clears 6.
                clearKaitou(0);
            }
        });
        chara04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                clearKaitou(1);
            }
        });
        chara05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                clearKaitou(2);
            }
        });
        chara06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                clearKaitou(3);
            }
        });
        chara07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                clearKaitou(4);
            }
        });
        chara08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                clearKaitou(5);
            }
        });
        chara09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                clearKaitou(6);
            }
        });


        //Alphabet1～12のボタン入力
        inputchara01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Counts filled slots before placing anything; once every needed slot is full the
                // tap is ignored and the button stays visible, e.g. a five-letter answer with five
                // letters placed.
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) {
                    return;
                }

                // Hidden rather than disabled, because clearKaitou recognizes a used letter by its
                // INVISIBLE state.
                inputchara01.setVisibility(View.INVISIBLE);
                // Takes the first empty slot, so a gap left by clearing a middle slot is filled
                // before later ones: with slots A, empty, C the new letter lands in kaitou[1].
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(0,1);
                        break;
                    }
                }
                setkaitou();

                // Recounts after placing, so the answer is checked only on the tap that fills the
                // last needed slot and never on a partial board.
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }

            }
        });
        // The remaining eleven handlers repeat the steps above; they differ only in the button
        // they hide and in which character of mondai[1] they take, index 1 here up to index 11 for
        // inputchara12.
        inputchara02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara02.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(1,2);
                        break;
                    }
                }
                setkaitou();

                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }

            }
        });
        inputchara03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara03.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(2,3);
                        break;
                    }
                }
                setkaitou();

                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara04.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(3,4);
                        break;
                    }
                }
                setkaitou();

                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara05.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(4,5);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara06.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(5,6);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara07.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(6,7);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara08.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(7,8);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara09.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(8,9);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara10.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(9,10);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara11.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                if(kaitoulength >= mondai[2].length()) return;

                inputchara11.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(10,11);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });
        inputchara12.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int kaitoulength = kaitoulength();
                 Log.d("kaitou[i]","??????????" + kaitoulength);
                if(kaitoulength >= mondai[2].length()) return;

                inputchara12.setVisibility(View.INVISIBLE);
                for(int i=0; i<mondai[2].length();i++){
                    Log.d("kaitou[i]"+i,""+kaitou[i]);
                    if(kaitou[i].length() == 0) {
                        kaitou[i] = mondai[1].substring(11,12);
                        break;
                    }
                }
                setkaitou();
                if(kaitoulength() == mondai[2].length()) {
                    checkAnswer();
                }
            }
        });

        //各twitterボタン
        twitter01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // The share text is Mondai.getData for this stage, followed by two hashtags and a
                // link, each on its own line.
                String message = "\n" + mon.getData(stage);
                message = message+"\n"+"#これ解ける？";
                message = message+"\n"+"#東大からの脱出";
                message = message+"\n"+"https://link.example/app"+"\n";

                // shareWith matches the target against lowercased package names, so "twitter" must
                // stay lowercase here.
                shareWith("twitter","東大からの脱出",message);
                // Only reports the length against a 140-character count; nothing here shortens the
                // message.
                Log.d("message>>",message+"\n"+message.length()+"/140文字");
            }
        });

        //降参する場合
        answer01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Asks for confirmation before leaving the stage as a surrender.
                alertDialog = new AlertDialog.Builder(Game001Fragment.this.getContext())
                        .setTitle("確認")
                        .setCancelable(false) // 枠外をタッチして閉じないようにする
                        .setMessage("降参しますか？")
                        .setPositiveButton("はい", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                //ダイアログの実行コード
                                MainActivity activity = (MainActivity) getActivity();
                                // getActivity returns null once the fragment is detached, so the
                                // screen change is skipped if the dialog outlives its screen.
                                if(activity != null) {
                                    // Code 2 sets surrender apart from checkAnswer's 0 for wrong
                                    // and 1 for right.
                                    activity.setfragment("Result001", "", level,stage,2);  //result=2:降参
                                }
                            }
                        })
                        .setNegativeButton("いいえ", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                //ダイアログの実行コード
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        //ヒントを確認する場合
        hint01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                //カウントアップ
                interpoint = data.getInt("INTER", 0);
                // Every tap counts, whether or not an ad is ready and whether or not the hint is
                // then seen, so taps made while no ad is loaded still push the counter toward the
                // limit; a missing INTER reads as 0.
                interpoint = interpoint + 1;    //ＩＮＴＥＲをカウントアップ
                editor.putInt("INTER", interpoint);
                editor.apply();

                // Without a loaded ad the hint is shown at once, whatever the counter says.
                if(mRewardedAd == null){
                    // In every hint path, pressing OK is what makes the give-up button visible.
                    alertDialog = new AlertDialog.Builder(Game001Fragment.this.getContext())
                            .setTitle("ヒント")
                            .setCancelable(false) // 枠外をタッチして閉じないようにする
                            .setMessage(mondai[0])
                            .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which){
                                    //ダイアログの実行コード
                                    answer01.setVisibility(View.VISIBLE);
                                    alertDialog.dismiss();
                                }
                            })
                            .show();

                }else{
                    //リワード広告を何回毎に表示する時
                    if (interpoint >= Integer.parseInt(getString(R.string.count_limit))) {   //count_limit回目以降に表示

                        // The counter is incremented before this test, so the tap that brings
                        // INTER up to count_limit is the first to ask for an ad, and count_limit
                        // must parse as an integer or parseInt throws. Declining leaves INTER
                        // unchanged, so every later tap asks again until a rewarded hint resets
                        // it.
                        alertDialog = new AlertDialog.Builder(Game001Fragment.this.getContext())
                                .setTitle("確認")
                                .setCancelable(false) // 枠外をタッチして閉じないようにする
                                .setMessage("広告を表示後、ヒントを表示します。よろしいですか？")
                                .setPositiveButton("はい", new DialogInterface.OnClickListener(){
                                    // Agreeing only starts the ad; the hint itself appears from
                                    // the reward callback in viewReward, not from this handler.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        //ボタンが押されたら広告表示
                                        viewReward();

                                    }
                                })
                                .setNegativeButton("いいえ", new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        //ダイアログの実行コード
                                        alertDialog.dismiss();
                                    }
                                })
                                .show();
                    }else{

                        // Below the limit the hint is shown without an ad and INTER is not reset,
                        // so it keeps climbing with each tap.
                        alertDialog = new AlertDialog.Builder(Game001Fragment.this.getContext())
                            .setTitle("ヒント")
                            .setCancelable(false) // 枠外をタッチして閉じないようにする
                            .setMessage(mondai[0])
                            .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which){
                                    //ダイアログの実行コード
                                    answer01.setVisibility(View.VISIBLE);
                                    alertDialog.dismiss();
                                }
                            })
                            .show();

                    }
                }
            }
        });

        //メモの確認
        memo01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MainActivity activity = (MainActivity)getActivity();
                if(activity != null) {
                    // Unlike the return button, this call also forwards result through the
                    // five-argument setfragment.
                    activity.setfragment("Memo001","",level,stage,result);
                }
            }
        });

        //戻るボタン
        return01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MainActivity activity = (MainActivity)getActivity();
                if(activity != null) {
                    // Uses the four-argument setfragment, so result is not passed on.
                    activity.setfragment("Select001","",level,stage);
                }
            }
        });

    }


    private void updateScreen(){


    }

    //最初の設定
    private void initialize(){

        // Only hides the give-up button; nothing in initialize makes it visible again, only the
        // hint dialogs do.
        if(result == 1)  answer01.setVisibility(View.INVISIBLE);

        // Clears all seven slots, because the fragment and its kaitou are reused across stages.
        for(int i=0; i<7; i++){
            kaitou[i] = "";
        }
        //問題データを取得
        mondai = mon.getMondai(stage);
        //問題の画像を設定
        //  drawableフォルダの画像をファイル名から取得
        String imageName;
        // Builds a three-digit drawable name, so stage 7 gives mondai007 and stage 12 gives
        // mondai012; getIdentifier returns 0 when no drawable has that name.
        if(stage<10){
            imageName = "mondai00" + stage;
            imageId = getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
        }else{
            imageName = "mondai0" + stage;
            imageId = getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
        }
        Log.d("imageId","mondai00"+stage+","+imageId);
        image11.setImageResource(imageId);

        chara03.setText("");
        chara04.setText("");
        chara05.setText("");
        chara06.setText("");
        chara07.setText("");
        chara08.setText("");
        chara09.setText("");

        // mondai[1] needs at least twelve characters, or substring throws
        // StringIndexOutOfBoundsException; character n labels candidate button n+1.
        inputchara01.setText(mondai[1].substring(0,1));
        inputchara02.setText(mondai[1].substring(1,2));
        inputchara03.setText(mondai[1].substring(2,3));
        inputchara04.setText(mondai[1].substring(3,4));
        inputchara05.setText(mondai[1].substring(4,5));
        inputchara06.setText(mondai[1].substring(5,6));
        inputchara07.setText(mondai[1].substring(6,7));
        inputchara08.setText(mondai[1].substring(7,8));
        inputchara09.setText(mondai[1].substring(8,9));
        inputchara10.setText(mondai[1].substring(9,10));
        inputchara11.setText(mondai[1].substring(10,11));
        inputchara12.setText(mondai[1].substring(11,12));

        //回答文字列の長さに応じて余分な枠を隠す
        if(mondai[2].length() == 6){
            // Trailing slots are hidden to match the answer length: a five-letter answer hides
            // chara08 and chara09, leaving chara03 to chara07 for kaitou[0] to kaitou[4]. A length
            // of 7 hides nothing, and chara03 is never hidden.
            chara09.setVisibility(View.INVISIBLE);
        }else if(mondai[2].length()==5){
            chara09.setVisibility(View.INVISIBLE);
            chara08.setVisibility(View.INVISIBLE);
        }else if(mondai[2].length()==4){
            chara09.setVisibility(View.INVISIBLE);
            chara08.setVisibility(View.INVISIBLE);
            chara07.setVisibility(View.INVISIBLE);
        }else if(mondai[2].length()==3){
            chara09.setVisibility(View.INVISIBLE);
            chara08.setVisibility(View.INVISIBLE);
            chara07.setVisibility(View.INVISIBLE);
            chara06.setVisibility(View.INVISIBLE);
        }else if(mondai[2].length()==2){
            chara09.setVisibility(View.INVISIBLE);
            chara08.setVisibility(View.INVISIBLE);
            chara07.setVisibility(View.INVISIBLE);
            chara06.setVisibility(View.INVISIBLE);
            chara05.setVisibility(View.INVISIBLE);
        }else if(mondai[2].length()==1){
            chara09.setVisibility(View.INVISIBLE);
            chara08.setVisibility(View.INVISIBLE);
            chara07.setVisibility(View.INVISIBLE);
            chara06.setVisibility(View.INVISIBLE);
            chara05.setVisibility(View.INVISIBLE);
            chara04.setVisibility(View.INVISIBLE);
        }

    }

    //入力済のkaitouを取消す
    private void clearKaitou(int i){
        // Checks the candidates in order from 01 to 12 and restores the first one that is hidden
        // and whose text equals the slot's letter, then empties the slot. With duplicate letters
        // the lowest-numbered hidden one comes back, which gives the same result because both
        // carry the same letter. An empty slot matches no single-letter button, so tapping it does
        // nothing, and one tap frees exactly one letter.
        if(kaitou[i].equals(inputchara01.getText()) && inputchara01.getVisibility() == View.INVISIBLE){
            inputchara01.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara02.getText()) && inputchara02.getVisibility() == View.INVISIBLE){
            inputchara02.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara03.getText()) && inputchara03.getVisibility() == View.INVISIBLE){
            inputchara03.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara04.getText()) && inputchara04.getVisibility() == View.INVISIBLE){
            inputchara04.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara05.getText()) && inputchara05.getVisibility() == View.INVISIBLE){
            inputchara05.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara06.getText()) && inputchara06.getVisibility() == View.INVISIBLE){
            inputchara06.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara07.getText()) && inputchara07.getVisibility() == View.INVISIBLE){
            inputchara07.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara08.getText()) && inputchara08.getVisibility() == View.INVISIBLE){
            inputchara08.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara09.getText()) && inputchara09.getVisibility() == View.INVISIBLE){
            inputchara09.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara10.getText()) && inputchara10.getVisibility() == View.INVISIBLE){
            inputchara10.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara11.getText()) && inputchara11.getVisibility() == View.INVISIBLE){
            inputchara11.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }else if(kaitou[i].equals(inputchara12.getText()) && inputchara12.getVisibility() == View.INVISIBLE){
            inputchara12.setVisibility(View.VISIBLE);
            kaitou[i] = "";
            setkaitou();
        }
    }

    //kaitouを設定
    private void setkaitou(){
        // Rewrites all seven slot labels from kaitou, so it must follow every change to kaitou for
        // the screen to match the state.
        chara03.setText(kaitou[0]);
        chara04.setText(kaitou[1]);
        chara05.setText(kaitou[2]);
        chara06.setText(kaitou[3]);
        chara07.setText(kaitou[4]);
        chara08.setText(kaitou[5]);
        chara09.setText(kaitou[6]);
    }

    //kaitouの長さカウント
    private int kaitoulength(){
        // Each entry is empty or one character, so the sum is the number of filled slots: A,
        // empty, C gives 2.
        int length = kaitou[0].length() + kaitou[1].length() + kaitou[2].length() + kaitou[3].length()
                + kaitou[4].length() + kaitou[5].length() + kaitou[6].length();
        return length;
    }

    //解答をチェック
    private void checkAnswer(){
        //kaitou[]とmondai[2]をチェック
        int result=1;   //0:不正解/1:正解
        // Compares position by position over the answer's length only and stops at the first
        // mismatch; an answer ABC with slots A, C, B fails at index 1 and gives 0. The local
        // result shadows the field, so the field keeps its starting value.
        for(int i=0;i<mondai[2].length();i++){
            Log.d("kaitou[i]",""+kaitou[i]);
            Log.d("mondai[i]",""+mondai[2].substring(i,i+1));
            if(!kaitou[i].equals(mondai[2].substring(i,i+1))) {
                result = 0;
                break;
            }
        }
        MainActivity activity = (MainActivity)getActivity();
        if(activity != null) {
            // Right and wrong answers both go to the Result001 screen; only the last argument
            // tells them apart.
            activity.setfragment("Result001", "", level,stage,result);
        }
    }

    // パッケージ名にtargetを含むアプリで共有する
    public void shareWith(final String target, final String subject, final String text) {
        List<Intent> targetsList = new ArrayList<Intent>();            // SNS毎の対応と分岐
        // Lists every activity that accepts ACTION_SEND with type image/png; each matching app
        // then gets its own intent that carries only EXTRA_TEXT.
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("image/png"), 0);

        for (ResolveInfo resolveInfo : resInfo) {

            // SNS毎の処理
            Intent intent = new Intent(android.content.Intent.ACTION_SEND).setType("image/png");

            String packageName = resolveInfo.activityInfo.packageName;
            // A substring test on the lowercased package name, so any package whose name contains
            // the target word is included.
            if (packageName.toLowerCase().contains(target)) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setPackage(packageName);
                targetsList.add(intent);
            }
        }

        if (!targetsList.isEmpty()) {
            // The first intent becomes the chooser's main target and the rest are offered as extra
            // initial choices, so a single match opens a chooser with one entry.
            Intent chooserIntent = Intent.createChooser(targetsList.remove(0), subject);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetsList.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
        } else if (target.equals("twitter")) {
            // アプリが無い場合はブラウザで投稿画面を開く
            String url = "https://twitter.com/intent/tweet?text=" + text;
            // Only newlines and "#" are percent-encoded before parsing; the rest of the text goes
            // into the query as it is.
            url = url.replace("\n","%0a");
            url = url.replace("#","%23");
            Uri _uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, _uri));
        }
    }

    //リワード広告をロード
    private void createAndLoadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the reward_ad_unit_id string resource, and the callbacks run
        // later, after this method has returned.
        RewardedAd.load(Game001Fragment.this.getContext(), getString(R.string.reward_ad_unit_id),
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd){
                        mRewardedAd = rewardedAd;
                        Log.d("TAG", "Ad was loaded.");
                        // The content callback is attached at load time, so the ad that gets shown
                        // carries its own reload-on-dismiss hook.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdShowedFullScreenContent(){
                                Log.d("TAG", "Ad was shown.");
                                // A rewarded ad is single-use, so the reference is dropped as soon
                                // as it appears; hint taps then take the no-ad path until a reload
                                // succeeds.
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError){
                                // On a show failure the reference is kept, so the next confirmed
                                // hint tries the same ad again.
                                Log.d("TAG", "Ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent(){
                                Log.d("TAG", "Ad was dismissed.");

                                // あらたに広告をロードする
                                createAndLoadRewardedAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError){
                        Log.d("TAG", loadAdError.getMessage());
                        // No retry is started here, so hints keep skipping the ad path until some
                        // later call to createAndLoadRewardedAd succeeds.
                        mRewardedAd = null;
                    }
                });
    }

    //リワード広告を表示
    public void viewReward(){
        if(mRewardedAd != null){
            // show needs the hosting activity; the earned-reward callback both opens the hint and
            // starts the next load, and the dismissal callback set at load time starts a load as
            // well.
            mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener(){
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem){
                    // The hint appears only once the reward is earned, so closing the ad early
                    // shows no hint and leaves INTER at its value.
                    alertDialog = new AlertDialog.Builder(Game001Fragment.this.getContext())
                            .setTitle("ヒント")
                            .setCancelable(false) // 枠外をタッチして閉じないようにする
                            .setMessage(mondai[0])
                            .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                                // OK resets INTER to 0, so the ad is asked for again only after
                                // the counter climbs back to count_limit, and then it reveals the
                                // give-up button.
                                @Override
                                public void onClick(DialogInterface dialog, int which){
                                    //ダイアログの実行コード
                                    editor.putInt("INTER", 0);
                                    editor.apply();
                                    answer01.setVisibility(View.VISIBLE);
                                    alertDialog.dismiss();
                                }
                            })
                            .show();

                    // あらたに広告をロードする
                    createAndLoadRewardedAd();
                }
            });
        }else{
            // Reached when the ad was shown or failed to load between the confirmation and this
            // call; the confirmation dialog has already closed, so no hint appears.
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }
}
