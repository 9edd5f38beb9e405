/*
 * Shows the outcome of one answer and routes the player onward. The "state" argument holds level,
 * stage and result. A zero result shows the wrong-answer image and a back label. Any other result
 * shows the stage's problem picture with the answer and explanation from Mondai. It also marks the
 * stage cleared in the "clear001" preference when level is 0, and sometimes offers a rating
 * prompt. The return button advances, retries or goes back to Select001 by editing the same state
 * array. The share button builds a post and passes it to shareWith.
 */
package jp.elletor.todaiescape;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Result001Fragment extends Fragment {

    ImageView image00;
    ImageView image11;
    ImageView result01;
    ImageView result02;
    ImageButton return01;
    TextView text01;
    TextView text02;
    TextView returntext01;
    ImageButton hyoka02;
    ImageButton hyoka03;
    ImageButton twitter01;
    SharedPreferences data;
    SharedPreferences.Editor editor;
    /**
     * Holds level, stage and result in that order; the return listener reads and increments this
     * array in place.
     */
    int[] state = {0, 0, 0};
    int level = 0; // レベル
    int stage = 0; // ステージ
    int result=0;

    int imageId = 0;
    Mondai mon = new Mondai();
    /**
     * Filled by mon.getMondai(stage). Index 2 is shown as the answer and index 3 as the
     * explanation.
     */
    String[] mondai = {"", "", "", ""};

    // Fragment の生成時に呼ばれる
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_result001, container, false);

        return view;
    }

    // Fragment の生成完了時に呼ばれる
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Bundle から 数値を取得
        Bundle arg = getArguments();
        this.state = arg.getIntArray("state");
        level = state[0];
        stage = state[1];
        result = state[2];
        Log.d("state",state[0]+","+state[1]);


        image00 = view.findViewById(R.id.image00);
        image11 = view.findViewById(R.id.image11);
        result01 = view.findViewById(R.id.result01);
        result02 = view.findViewById(R.id.result02);
        return01 = view.findViewById(R.id.return01);
        text01 = view.findViewById(R.id.text01);
        text02 = view.findViewById(R.id.text02);
        returntext01 = view.findViewById(R.id.returntext01);
        hyoka02 = view.findViewById(R.id.hyoka02);
        hyoka03 = view.findViewById(R.id.hyoka03);
        twitter01 = view.findViewById(R.id.twitter01);
        text02.setMovementMethod(ScrollingMovementMethod.getInstance());
        text02.setMovementMethod(ScrollingMovementMethod.getInstance());

        mondai = mon.getMondai(stage);

        // Any nonzero result counts as correct.
        if (result == 0) {//0＝不正解
            image11.setVisibility(image11.INVISIBLE);
            result01.setImageResource(R.drawable.result00);
            text01.setText("間違い！");//正誤を表示
            result02.setImageResource(R.drawable.wrong);
            text02.setText("");
            returntext01.setText("戻る");
        } else {
            result01.setImageResource(R.drawable.result00);
            //画像取得
            if (stage < 10) {
                // Uses the same three-digit naming as the memo screen: stage 7 gives mondai007 and
                // stage 12 gives mondai012.
                imageId = getResources().getIdentifier("mondai00" + stage, "drawable", this.getActivity().getPackageName());
            } else {
                imageId = getResources().getIdentifier("mondai0" + stage, "drawable", this.getActivity().getPackageName());
            }
            Log.d("imageId", "mondai00" + stage + "," + imageId);
            image11.setImageResource(imageId);//問題の画像を表示

            image11.setVisibility(image11.VISIBLE);


            // data and editor are assigned only in this correct-answer branch, and the rating
            // button's listener writes through editor.
            data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
            editor = data.edit();

            //正解した場合の処理
            if (level == 0) {
                // Holds one character per stage, set to '1' once that stage is cleared; the
                // default is fifty zeros.
                String str = data.getString("clear001", "00000000000000000000000000000000000000000000000000");//50問

                // Pads with zeros when the problem data has grown past the stored string, so the
                // splice below has room. A longer stored string is kept as it is.
                if (mon.datalength() > str.length()) {
                    int num = mon.datalength() - str.length();
                    for (int i = 0; i < num; i++) {
                        str = str + "0";
                    }
                }


                // Stages count from 1. For stage 3, characters 0 and 1 are kept, index 2 becomes
                // '1', and the rest is kept from index 3, so the length is unchanged. stage must
                // be at least 1 for this substring.
                String str1 = str.substring(0, stage - 1);
                String str2 = str.substring(stage);
                String str3 = str1 + "1" + str2;
                Log.d("clear001", "" + str3);
                editor.putString("clear001", str3);
                editor.apply();
            }


            text01.setText("正解は、" + mondai[2]);//正誤を表示
            text02.setText("解説" + "\n\n" + mondai[3]);//解説を表示
            // nextInt(10) yields 0 to 9, so rand >= 8 holds for two of the ten values. From stage
            // 3 on, the rating buttons therefore appear on about one correct answer in five, until
            // HYOKA is set to 1.
            Random random = new Random();
            // 0 から 9 までの疑似乱数
            int rand = random.nextInt(10);

            if (stage >= 3) {
                if (rand >= 8) {

                    if (data.getInt("HYOKA", 0) != 1) {

                        hyoka02.setVisibility(View.VISIBLE);//ボタンを表示
                        hyoka03.setVisibility(View.VISIBLE);
                    }

                }


            }
        }


        return01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // After a correct answer, reaching the level's last stage goes back to Select001.
                // Otherwise the stage is incremented in place and the next Game001 starts.
                if (state[2] != 0) {//正解したとき
                    if (state[1] >= mon.getlength(level)) {

                        String str="";
                        MainActivity activity = (MainActivity) getActivity();
                        if ( activity != null ) {

                            activity.setfragment("Select001", str, state);

                        }

                    } else {
                        state[1]++;
                        String str="";
                        MainActivity activity = (MainActivity) getActivity();
                        if ( activity != null ) {

                            activity.setfragment("Game001", str, state);

                        }

                    }
                } else {
                    // A wrong answer returns to Game001 with the state unchanged, so the same
                    // stage is played again.
                    String str="";
                    MainActivity activity = (MainActivity) getActivity();
                    if ( activity != null ) {

                        activity.setfragment("Game001", str, state);

                    }

                }
            }
        });

        // Hides the prompt without saving anything, so it can appear again after a later correct
        // answer.
        hyoka02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){

                hyoka02.setVisibility(View.INVISIBLE);
                hyoka03.setVisibility(View.INVISIBLE);
            }
        });

        hyoka03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){

                //ボタンを非表示にする
                hyoka02.setVisibility(View.INVISIBLE);
                hyoka03.setVisibility(View.INVISIBLE);
                // Storing 1 keeps the prompt from appearing again once the store page has been
                // opened.
                editor.putInt("HYOKA",1);
                editor.apply();

                // URL文字列からUri型へパース
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=jp.elletor.todaiescape");

                // Uriを指定して、Intentオブジェクトを生成
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);

                // アクティビティ起動
                startActivity(intent);
            }

        });


        twitter01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // The post is the problem text from mon.getData(stage) between newlines, followed
                // by two hashtags and a link. The log line shows its length against 140
                // characters.
                String message="";

                message += "\n" ;
                message += mon.getData(stage);
                message += "\n" ;
                message += "#これ解ける？" ;
                message += "\n" ;
                message += "#東大からの脱出" ;
                message += "\n" ;
                message += "https://share.example/todaiescape" ;
                message += "\n" ;
                shareWith("twitter","東大からの脱出", message );
                Log.d("message>>", message +"\n"+message.length() + "/140文字");

            }

        });


    }


    /**
     * Gathers each activity that handles ACTION_SEND for image/png and whose package name contains
     * whichApplication, giving each the text as EXTRA_TEXT. The first match becomes the chooser's
     * main intent and the rest go in EXTRA_INITIAL_INTENTS. With no match and whichApplication
     * equal to "twitter", it opens a tweet web intent instead; for any other name nothing happens.
     */
    public void shareWith(String whichApplication, String transactionName, String text) {
        // Twitterアプリを起動します。
        List<Intent> targetedShareIntents = new ArrayList<>();



        for(ResolveInfo resInfo: getActivity().getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("image/png"), 0)){

            Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("image/png");
            // 対象アプリを絞り込み
            if(resInfo.activityInfo.packageName.toLowerCase().contains(whichApplication)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.setPackage(resInfo.activityInfo.packageName);
                targetedShareIntents.add(shareIntent);
            }
        }

        if(!targetedShareIntents.isEmpty()){
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), transactionName);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
        }else if(whichApplication.equals("twitter")){//Twitterがインストールされていない場合

            // Only newlines and '#' are percent-encoded here; every other character goes into the
            // URL as written.
            String url = "https://twitter.com/intent/tweet?text=" + text;
            url = url.replace("\n", "%0a");
            url = url.replace("#", "%23");
            //Twitterアプリ起動
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        }
    }
    

}
