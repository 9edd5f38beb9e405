/*
 * Title screen with two actions. The start button opens Select001 through MainActivity. The
 * comment button shows a dialog asking for feedback in a set format, and that dialog can open an
 * external feedback page. The dialog text is rebuilt into the str field on every tap.
 */
package jp.elletor.todaiescape;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public class TitleFragment extends Fragment {

    Button start01;
    Button comment;
    private SoundPool soundPool=null;
    private int sound1;
    int width = 0;
    int height = 0;
    boolean soundon = false;
    int stage = 0;
    int level=0;
    int rank=0;
    SharedPreferences data;
    SharedPreferences.Editor editor;
    AlertDialog alertDialog;
    Intent intent;

    // Fragment の生成時に呼ばれる
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ){

        super.onCreateView( inflater, container, savedInstanceState );

        View view = inflater.inflate( R.layout.fragment_title, container, false );

        return view;
    }

    // Fragment の生成完了時に呼ばれる
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ){

        super.onViewCreated( view, savedInstanceState );

        start01  =view.findViewById(R.id.start01);
        comment  =view.findViewById(R.id.comment);

        comment.setOnClickListener(new View.OnClickListener() {//コメントボタンを押したとき

            public void onClick(View v) {

                // Cleared first because str is a field; without this, each tap would append the
                // whole message again.
                str="";
                str+="バグや依頼、ご意見などアプリに対するコメントを受けつけています。";
                str+="コメントがある方は以下の形式で入力をお願いします。\n\n";
                str+="アプリ名：東大からの脱出\n";
                str+="内容：\n";
                str+="[例]別の答えがある。\n";
                str+="[例]問題を考えたので掲載してほしい。\n";
                str+="など。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("お願い")
                        .setMessage(str)
                        .setPositiveButton("理解しました", new DialogInterface.OnClickListener() {
                            // Opens the feedback page with ACTION_VIEW, leaving it to whichever
                            // app handles the link.
                            public void onClick(DialogInterface dialog, int which) {
                                // URL文字列からUri型へパース
                                Uri uri = Uri.parse("https://feedback.example/todaiescape");

                                // Uriを指定して、Intentオブジェクトを生成
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                // アクティビティ起動
                                startActivity(intent);
                            }
                        })
                        .setNeutralButton("やめておきます", new DialogInterface.OnClickListener() {
                            // The handler is empty because the dialog closes by itself when a
                            // button is pressed.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();


            }
        });

        start01.setOnClickListener(new View.OnClickListener() {//スタートボタンを押したとき

            public void onClick(View v){
                // This local str shadows the field and stays empty. The call uses the
                // four-argument setfragment with 0 and 1, unlike the state-array form used on
                // other screens.
                String str="";
                ((MainActivity) getActivity()).setfragment("Select001", str, 0, 1);

            }
        });

    }
    /**
     * Used by the comment button's listener, which resets and rebuilds it on each tap.
     */
    String str="";

}
