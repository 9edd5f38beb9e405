/*
 * Shows a problem-selection screen where 30 numbered buttons each open one problem, and colours
 * each button by the clear status stored in shared preferences. onViewCreated reads the level and
 * stage from the fragment arguments, pads the saved clear string to the problem count, loads the
 * problem table, picks the starting page, and then calls setpages to label and colour the buttons.
 * The page and subpage arrows change the shared pages and subpage counters and then call setpages
 * again, which redraws from those counters. A button tap combines its position with the current
 * subpage to get an absolute problem number and asks MainActivity to switch to the game screen.
 */
package jp.elletor.todaiescape;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * Navigation state lives in fields: pages is a 1-based index into pagetitle, and subpage keeps one
 * 1-based subpage counter per page, so pages - 1 and subpage[pages - 1] - 1 are the zero-based
 * positions used by every listener and by setpages.
 */
public class Select001Fragment extends Fragment {
    ImageView image00, title01, select01; //画像
    ImageButton return01, howtoplay, left01, subup01, right01, subdown01; //画像ボタン
    TextView texttitle01, textselect01; //文字表示
    /**
     * Thirty selection buttons; button k on subpage s stands for problem (s - 1) * 30 + k, so
     * button 1 on subpage 2 is problem 31.
     */
    Button start01, start02, start03, start04, start05, start06, start07, start08, start09, start10, start11, start12, start13, start14, start15;
    Button start16, start17, start18, start19, start20, start21, start22, start23, start24, start25, start26, start27, start28, start29, start30;
    /**
     * Replaced by the array from the fragment arguments in onViewCreated: index 0 becomes level
     * and index 1 becomes stage.
     */
    int[] state = new int[2]; //操作状態
    /**
     * One entry per page, indexed by pages - 1: subpage holds the subpage now shown and submaxpage
     * the number of 30-problem subpages that page needs.
     */
    int[] subpage, submaxpage;

    /**
     * Kept in a field so the OK listener, created while the builder chain runs, can dismiss the
     * dialog that show() stored here before any click is possible.
     */
    AlertDialog alertDialog;

    int imageId;
    int width = 0; //スクリーンの横幅
    int height = 0; //スクリーンの縦幅

    /**
     * Source of the problem table, the problem count used to pad the clear string, and the page
     * lookup for the incoming level and stage.
     */
    Mondai mondai = new Mondai(); //問題データ

    /**
     * Indexed as [page or level][problem][...]; this one-entry placeholder is replaced by
     * mondai.getMondai() in onViewCreated before setpages first reads it.
     */
    String[][][] mondaiAll = new String[][][]{{{"", ""}, {"", ""}}}; //問題データ
    /**
     * Reallocated by every setpages call to match the current level's row count and longest row.
     */
    String[][] stages; //ゲームで使用する問題
    int[] adsnum = new int[]{0, 0};

    /**
     * Both defaults are overwritten from the arguments before any read.
     */
    int level = 0;
    int stage = 1;
    int randflag = 1;
    /**
     * Set to pagetitle.length, so the page arrows cycle over one page per title, which is one page
     * with the single title below.
     */
    int maxpages;
    String[] pagetitle = new String[]{"一般問題"}; //各ページタイトル
    String helpText = ""; //ヘルプテキスト
    /**
     * Read through getSoundON.
     */
    boolean soundon = false; //音声のON・OFF

    //ページ判別用の変数
    int pages = 1;
    //クリア状況（1文字ごとに1問分）
    String clear001 = "";
    /**
     * Preferences file "DataSave" in private mode; it is opened in onViewCreated and opened again
     * at the start of each setpages call.
     */
    SharedPreferences data; //データ保存用
    /**
     * Created once in onViewCreated; edits reach storage only after apply().
     */
    SharedPreferences.Editor editor; //データ保存用

    /**
     * Inflates fragment_select001 without attaching it, because the fragment manager adds the
     * returned view to the container itself; widget lookups wait until onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_select001, container, false);
        return view;
    }

    /**
     * The order of steps here matters: setpages needs clear001, mondaiAll, the subpage arrays and
     * pages to be ready, and the listeners added afterwards only change those counters and redraw.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires an int array of at least two elements under the key "state", since both index 0
        // and index 1 are read next.
        state = this.getArguments().getIntArray("state");

        level = state[0];
        stage = state[1];

        //アプリ内データの取得設定
        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        // The editor is used just below to save the padded clear string.
        editor = data.edit(); //データ保存用の準備

        // A missing key defaults to 50 zeros, one character per problem. If the problem table is
        // longer than the saved string, '0' characters are appended and the result is saved, so
        // each problem number up to datalength has a position; a longer saved string is left
        // unchanged. Example: saved length 50 and datalength 62 appends 12 zeros.
        clear001 = data.getString("clear001", "00000000000000000000000000000000000000000000000000");
        if (mondai.datalength() > clear001.length()) {
            // Number of characters missing from the saved string.
            int sabun = mondai.datalength() - clear001.length();
            for (int c = 0; c < sabun; c++) {
                clear001 += "0";
            }
            // apply() writes in the background; the in-memory clear001 is already padded, so
            // setpages can use it straight away.
            editor.putString("clear001", clear001);
            editor.apply();
        }


        //画像用のインスタンスの取得
        image00 = view.findViewById(R.id.image00);
        // Each ID must exist in fragment_select001, because the listener registrations below call
        // methods on these references.
        return01 = view.findViewById(R.id.return01);
        title01 = view.findViewById(R.id.title01);
        howtoplay = view.findViewById(R.id.howtoplay);
        left01 = view.findViewById(R.id.left01);
        subup01 = view.findViewById(R.id.subup01);
        right01 = view.findViewById(R.id.right01);
        subdown01 = view.findViewById(R.id.subdown01);
        select01 = view.findViewById(R.id.select01);
        // Button startNN must be bound to R.id.startNN, because setpages and the listeners treat
        // button k as position k of the current subpage.
        start01 = view.findViewById(R.id.start01);
        start02 = view.findViewById(R.id.start02);
        start03 = view.findViewById(R.id.start03);
        start04 = view.findViewById(R.id.start04);
        start05 = view.findViewById(R.id.start05);
        start06 = view.findViewById(R.id.start06);
        start07 = view.findViewById(R.id.start07);
        start08 = view.findViewById(R.id.start08);
        start09 = view.findViewById(R.id.start09);
        start10 = view.findViewById(R.id.start10);
        start11 = view.findViewById(R.id.start11);
        start12 = view.findViewById(R.id.start12);
        start13 = view.findViewById(R.id.start13);
        start14 = view.findViewById(R.id.start14);
        start15 = view.findViewById(R.id.start15);
        start16 = view.findViewById(R.id.start16);
        start17 = view.findViewById(R.id.start17);
        start18 = view.findViewById(R.id.start18);
        start19 = view.findViewById(R.id.start19);
        start20 = view.findViewById(R.id.start20);
        start21 = view.findViewById(R.id.start21);
        start22 = view.findViewById(R.id.start22);
        start23 = view.findViewById(R.id.start23);
        start24 = view.findViewById(R.id.start24);
        start25 = view.findViewById(R.id.start25);
        start26 = view.findViewById(R.id.start26);
        start27 = view.findViewById(R.id.start27);
        start28 = view.findViewById(R.id.start28);
        start29 = view.findViewById(R.id.start29);
        start30 = view.findViewById(R.id.start30);

        //文字表示用のインスタンスの取得
        texttitle01 = view.findViewById(R.id.texttitle01);
        // textselect01 receives the page header that setpages writes.
        textselect01 = view.findViewById(R.id.textselect01);

        //問題の読み込み
        mondaiAll = mondai.getMondai();
        // Must follow the load of mondaiAll, because the loop reads mondaiAll[k] for each page k
        // below maxpages; mondaiAll needs at least as many rows as pagetitle has titles.
        maxpages = pagetitle.length;
        subpage = new int[maxpages];
        submaxpage = new int[maxpages];
        // Each page starts on its first subpage.
        for (int k = 0; k < maxpages; k++) {
            subpage[k] = 1;
            // Ceiling division by 30 in integer arithmetic: 30 problems give 29 / 30 + 1 = 1
            // subpage, 31 give 30 / 30 + 1 = 2, and 0 problems give -1 / 30 + 1 = 1, because Java
            // integer division truncates toward zero.
            submaxpage[k] = (mondaiAll[k].length - 1) / 30 + 1;
        }
        // Turns the index from mondai.getnumber into the 1-based page counter; the result must lie
        // between 1 and maxpages, because setpages indexes pagetitle and subpage with pages - 1.
        pages = mondai.getnumber(level, stage) + 1;

        // First draw, done after all state is set and before any listener can fire.
        setpages();


        //**************************************************//
        //タイトルに戻る
        return01.setOnClickListener(new View.OnClickListener() {
            // Asks MainActivity to show the title screen; getActivity() returns null once the
            // fragment is detached, and the check then skips the switch.
            @Override
            public void onClick(View view) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null)
                    mainActivity.setfragment("Title", "");
            }
        });

        //遊び方ボタンがクリックされた際に呼び出されるリスナー
        howtoplay.setOnClickListener(new View.OnClickListener() {
            // The help text is rebuilt on every click, with the first line assigning rather than
            // appending, so repeated taps do not stack copies of the text.
            @Override
            public void onClick(View view) {
                //ヘルプダイアログ
                helpText = "①上の問題を見て計算して答えを導きだします。\n";
                helpText += "②下の選択肢から数字や記号をタップしていき、数式を完成させます。\n";
                helpText += "③「決定する」ボタンを押すことで合否を確認できます。\n";
                helpText += "④入力ミスをした場合は「一文字削除」ボタンを押すと１文字消すことができます。";
                helpText += "\n⑤答えが分からなければ右上の豆電球アイコンをタップすると答えが表示されます。";
                helpText += "\n\n[注意事項]\n答えのパターンはいくつか用意していますが、順序が逆転した場合など正解とならないことがあります。";
                helpText += "アルファベットは若い順にして記載するなど工夫をすると正解と表示される可能性が高くなります。どうしても合わない場合は、答えを見ながら進めるか、";
                helpText += "トップ画面より申請いただくと正解の追加を行います。";

                //ポップアップを出せる箱
                alertDialog = new AlertDialog.Builder(getActivity())
                        //タイトル
                        .setTitle("遊び方")
                        //メッセージ
                        .setMessage(helpText)
                        //ボタンを生成
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            // Closes the dialog through the alertDialog field, which holds the
                            // dialog returned by show().
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //ポップアップを閉じる
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        //前のページへ移動（最初のページからは最後のページへ）
        left01.setOnClickListener(new View.OnClickListener() {
            // Wraps from page 1 to maxpages; each page keeps its own subpage slot, so leaving a
            // page and coming back returns to the same subpage.
            @Override
            public void onClick(View view) {
                pages--;
                if (pages < 1) pages = maxpages;
                setpages();
            }
        });
        //次のページへ移動（最後のページからは最初のページへ）
        right01.setOnClickListener(new View.OnClickListener() {
            // Wraps from maxpages back to 1; with a single title, both page arrows leave pages at
            // 1 and only redraw.
            @Override
            public void onClick(View view) {
                pages++;
                if (pages > maxpages) pages = 1;
                setpages();
            }
        });
        //前のサブページへ移動
        subup01.setOnClickListener(new View.OnClickListener() {
            // Decrements only the current page's subpage counter and wraps below 1 to that page's
            // last subpage; example: with 2 subpages, subpage 1 goes to 2. setpages hides this
            // arrow on subpage 1.
            @Override
            public void onClick(View view) {
                subpage[pages - 1]--;
                if (subpage[pages - 1] < 1) subpage[pages - 1] = submaxpage[pages - 1];
                setpages();
            }
        });
        //次のサブページへ移動
        subdown01.setOnClickListener(new View.OnClickListener() {
            // Increments the current page's subpage counter and wraps past submaxpage back to 1;
            // setpages hides this arrow on the last subpage.
            @Override
            public void onClick(View view) {
                subpage[pages - 1]++;
                if (subpage[pages - 1] > submaxpage[pages - 1]) subpage[pages - 1] = 1;
                setpages();
            }
        });
        //選択子ボタン1
        start01.setOnClickListener(new View.OnClickListener() {

            // Each button passes only its grid position, 1 to 30; selectbutton adds the subpage
            // offset.
            @Override
            public void onClick(View view) {
                selectbutton(1);
            }
        });
        //選択子ボタン2
        start02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(2);
            }
        });
        //選択子ボタン3
        start03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(3);
            }
        });
        //選択子ボタン4
        start04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(4);
            }
        });
        //選択子ボタン5
        start05.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(5);
            }
        });
        //選択子ボタン6
        start06.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(6);
            }
        });
        //選択子ボタン7
        start07.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(7);
            }
        });
        //選択子ボタン8
        start08.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(8);
            }
        });
        //選択子ボタン9
        start09.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(9);
            }
        });
        //選択子ボタン10
        start10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(10);
            }
        });
        //選択子ボタン11
        start11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(11);
            }
        });
        //選択子ボタン12
        start12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(12);
            }
        });
        //選択子ボタン13
        start13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(13);
            }
        });
        //選択子ボタン14
        start14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(14);
            }
        });
        //選択子ボタン15
        start15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(15);
            }
        });
        //選択子ボタン16
        start16.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(16);
            }
        });
        //選択子ボタン17
        start17.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(17);
            }
        });
        //選択子ボタン18
        start18.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(18);
            }
        });
        //選択子ボタン19
        start19.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(19);
            }
        });
        //選択子ボタン20
        start20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(20);
            }
        });
        //選択子ボタン21
        start21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(21);
            }
        });
        //選択子ボタン22
        start22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(22);
            }
        });
        //選択子ボタン23
        start23.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(23);
            }
        });
        //選択子ボタン24
        start24.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(24);
            }
        });
        //選択子ボタン25
        start25.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(25);
            }
        });
        //選択子ボタン26
        start26.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(26);
            }
        });
        //選択子ボタン27
        start27.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(27);
            }
        });
        //選択子ボタン28
        start28.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(28);
            }
        });
        //選択子ボタン29
        start29.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectbutton(29);
            }
        });
        //選択子ボタン30
        start30.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Last grid position: on subpage s it stands for problem s * 30.
                selectbutton(30);
            }
        });
    }

    //選択した問題番号でゲーム画面へ移動
    private void selectbutton(int number) {
        // Converts a grid position to an absolute problem number: position 5 on subpage 2 gives 5
        // + (2 - 1) * 30 = 35. The level and that number go to MainActivity.setfragment for the
        // game screen, and nothing happens if the fragment is detached.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null)
            mainActivity.setfragment("Game001", "", level, number + (subpage[pages - 1] - 1) * 30, 1);
    }

    //クリア状況を返す（1でクリア済み）
    private int getClearData(int pages, int number) {
        // The pages parameter shadows the field of the same name. Only page 1 reads the saved
        // string; for any other page, or a number past the end of clear001, the default "0" is
        // kept. Otherwise the character at index number - 1 is parsed, so problem 1 reads index 0,
        // and that character has to be a decimal digit for Integer.parseInt.
        String clear = "0";
        if (pages == 1) {
            if (clear001.length() >= number) clear = clear001.substring(number - 1, number);
        }
        // Debug log of each lookup as "number,value".
        Log.d("getClearData", number + "," + clear);
        return Integer.parseInt(clear);
    }

    //選択画面のページ別デザイン・テキスト設定
    private void setpages() {
        // Redraws the whole screen from pages and subpage[pages - 1] in three steps: the header
        // text, then the 30 buttons, then the subpage arrows.
        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);

        // Finds the longest row among the current level's problems, storing its length in
        // maxlen[0] and its index in maxlen[1]; the comparison is strict, so among equal lengths
        // the first row wins.
        int[] maxlen = {0, 0};
        for (int i = 0; i < mondaiAll[level].length; i++) {
            if (maxlen[0] < mondaiAll[level][i].length) {
                maxlen[0] = mondaiAll[level][i].length;
                maxlen[1] = i;
            }
        }
        // One row per problem of the level and as many columns as the longest row;
        // mondaiAll[level] needs at least one row, or mondaiAll[level][maxlen[1]] does not exist.
        stages = new String[mondaiAll[level].length][mondaiAll[level][maxlen[1]].length];

        // Example with one page on its first subpage: "(1/1ページ)" on the first line and "一般問題(1)"
        // on the second.
        textselect01.setText("(" + pages + "/" + maxpages + "ページ)\n" + pagetitle[pages - 1] + "(" + subpage[pages - 1] + ")");
        // Button k shows problem n = (subpage - 1) * 30 + k only when the page has at least n
        // problems; with 45 problems on subpage 2, button 15 shows 45 and buttons 16 to 30 are
        // hidden. INVISIBLE, unlike GONE, keeps each button's space in the layout.
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 1) {
            start01.setText("" + ((subpage[pages - 1] - 1) * 30 + 1));
            start01.setVisibility(View.VISIBLE);
            // A clear value of 1 selects the number02 background and any other value selects
            // number00; both branches set a background, so a button never keeps the colour from
            // the previous subpage.
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 1) == 1)
                start01.setBackgroundResource(R.drawable.number02);
            else start01.setBackgroundResource(R.drawable.number00);
        } else {
            // The text is cleared as well as the button hidden, so no stale number stays on it.
            start01.setText("");
            start01.setVisibility(View.INVISIBLE);
        }
        // Same pattern for position 2; each later block differs only in the button and the added
        // constant.
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 2) {
            start02.setText("" + ((subpage[pages - 1] - 1) * 30 + 2));
            start02.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 2) == 1)
                start02.setBackgroundResource(R.drawable.number02);
            else start02.setBackgroundResource(R.drawable.number00);
        } else {
            start02.setText("");
            start02.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 3) {
            start03.setText("" + ((subpage[pages - 1] - 1) * 30 + 3));
            start03.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 3) == 1)
                start03.setBackgroundResource(R.drawable.number02);
            else start03.setBackgroundResource(R.drawable.number00);
        } else {
            start03.setText("");
            start03.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 4) {
            start04.setText("" + ((subpage[pages - 1] - 1) * 30 + 4));
            start04.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 4) == 1)
                start04.setBackgroundResource(R.drawable.number02);
            else start04.setBackgroundResource(R.drawable.number00);
        } else {
            start04.setText("");
            start04.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 5) {
            start05.setText("" + ((subpage[pages - 1] - 1) * 30 + 5));
            start05.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 5) == 1)
                start05.setBackgroundResource(R.drawable.number02);
            else start05.setBackgroundResource(R.drawable.number00);
        } else {
            start05.setText("");
            start05.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 6) {
            start06.setText("" + ((subpage[pages - 1] - 1) * 30 + 6));
            start06.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 6) == 1)
                start06.setBackgroundResource(R.drawable.number02);
            else start06.setBackgroundResource(R.drawable.number00);
        } else {
            start06.setText("");
            start06.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 7) {
            start07.setText("" + ((subpage[pages - 1] - 1) * 30 + 7));
            start07.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 7) == 1)
                start07.setBackgroundResource(R.drawable.number02);
            else start07.setBackgroundResource(R.drawable.number00);
        } else {
            start07.setText("");
            start07.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 8) {
            start08.setText("" + ((subpage[pages - 1] - 1) * 30 + 8));
            start08.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 8) == 1)
                start08.setBackgroundResource(R.drawable.number02);
            else start08.setBackgroundResource(R.drawable.number00);
        } else {
            start08.setText("");
            start08.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 9) {
            start09.setText("" + ((subpage[pages - 1] - 1) * 30 + 9));
            start09.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 9) == 1)
                start09.setBackgroundResource(R.drawable.number02);
            else start09.setBackgroundResource(R.drawable.number00);
        } else {
            start09.setText("");
            start09.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 10) {
            start10.setText("" + ((subpage[pages - 1] - 1) * 30 + 10));
            start10.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 10) == 1)
                start10.setBackgroundResource(R.drawable.number02);
            else start10.setBackgroundResource(R.drawable.number00);
        } else {
            start10.setText("");
            start10.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 11) {
            start11.setText("" + ((subpage[pages - 1] - 1) * 30 + 11));
            start11.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 11) == 1)
                start11.setBackgroundResource(R.drawable.number02);
            else start11.setBackgroundResource(R.drawable.number00);
        } else {
            start11.setText("");
            start11.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 12) {
            start12.setText("" + ((subpage[pages - 1] - 1) * 30 + 12));
            start12.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 12) == 1)
                start12.setBackgroundResource(R.drawable.number02);
            else start12.setBackgroundResource(R.drawable.number00);
        } else {
            start12.setText("");
            start12.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 13) {
            start13.setText("" + ((subpage[pages - 1] - 1) * 30 + 13));
            start13.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 13) == 1)
                start13.setBackgroundResource(R.drawable.number02);
            else start13.setBackgroundResource(R.drawable.number00);
        } else {
            start13.setText("");
            start13.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 14) {
            start14.setText("" + ((subpage[pages - 1] - 1) * 30 + 14));
            start14.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 14) == 1)
                start14.setBackgroundResource(R.drawable.number02);
            else start14.setBackgroundResource(R.drawable.number00);
        } else {
            start14.setText("");
            start14.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 15) {
            start15.setText("" + ((subpage[pages - 1] - 1) * 30 + 15));
            start15.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 15) == 1)
                start15.setBackgroundResource(R.drawable.number02);
            else start15.setBackgroundResource(R.drawable.number00);
        } else {
            start15.setText("");
            start15.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 16) {
            start16.setText("" + ((subpage[pages - 1] - 1) * 30 + 16));
            start16.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 16) == 1)
                start16.setBackgroundResource(R.drawable.number02);
            else start16.setBackgroundResource(R.drawable.number00);
        } else {
            start16.setText("");
            start16.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 17) {
            start17.setText("" + ((subpage[pages - 1] - 1) * 30 + 17));
            start17.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 17) == 1)
                start17.setBackgroundResource(R.drawable.number02);
            else start17.setBackgroundResource(R.drawable.number00);
        } else {
            start17.setText("");
            start17.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 18) {
            start18.setText("" + ((subpage[pages - 1] - 1) * 30 + 18));
            start18.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 18) == 1)
                start18.setBackgroundResource(R.drawable.number02);
            else start18.setBackgroundResource(R.drawable.number00);
        } else {
            start18.setText("");
            start18.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 19) {
            start19.setText("" + ((subpage[pages - 1] - 1) * 30 + 19));
            start19.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 19) == 1)
                start19.setBackgroundResource(R.drawable.number02);
            else start19.setBackgroundResource(R.drawable.number00);
        } else {
            start19.setText("");
            start19.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 20) {
            start20.setText("" + ((subpage[pages - 1] - 1) * 30 + 20));
            start20.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 20) == 1)
                start20.setBackgroundResource(R.drawable.number02);
            else start20.setBackgroundResource(R.drawable.number00);
        } else {
            start20.setText("");
            start20.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 21) {
            start21.setText("" + ((subpage[pages - 1] - 1) * 30 + 21));
            start21.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 21) == 1)
                start21.setBackgroundResource(R.drawable.number02);
            else start21.setBackgroundResource(R.drawable.number00);
        } else {
            start21.setText("");
            start21.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 22) {
            start22.setText("" + ((subpage[pages - 1] - 1) * 30 + 22));
            start22.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 22) == 1)
                start22.setBackgroundResource(R.drawable.number02);
            else start22.setBackgroundResource(R.drawable.number00);
        } else {
            start22.setText("");
            start22.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 23) {
            start23.setText("" + ((subpage[pages - 1] - 1) * 30 + 23));
            start23.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 23) == 1)
                start23.setBackgroundResource(R.drawable.number02);
            else start23.setBackgroundResource(R.drawable.number00);
        } else {
            start23.setText("");
            start23.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 24) {
            start24.setText("" + ((subpage[pages - 1] - 1) * 30 + 24));
            start24.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 24) == 1)
                start24.setBackgroundResource(R.drawable.number02);
            else start24.setBackgroundResource(R.drawable.number00);
        } else {
            start24.setText("");
            start24.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 25) {
            start25.setText("" + ((subpage[pages - 1] - 1) * 30 + 25));
            start25.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 25) == 1)
                start25.setBackgroundResource(R.drawable.number02);
            else start25.setBackgroundResource(R.drawable.number00);
        } else {
            start25.setText("");
            start25.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 26) {
            start26.setText("" + ((subpage[pages - 1] - 1) * 30 + 26));
            start26.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 26) == 1)
                start26.setBackgroundResource(R.drawable.number02);
            else start26.setBackgroundResource(R.drawable.number00);
        } else {
            start26.setText("");
            start26.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 27) {
            start27.setText("" + ((subpage[pages - 1] - 1) * 30 + 27));
            start27.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 27) == 1)
                start27.setBackgroundResource(R.drawable.number02);
            else start27.setBackgroundResource(R.drawable.number00);
        } else {
            start27.setText("");
            start27.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 28) {
            start28.setText("" + ((subpage[pages - 1] - 1) * 30 + 28));
            start28.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 28) == 1)
                start28.setBackgroundResource(R.drawable.number02);
            else start28.setBackgroundResource(R.drawable.number00);
        } else {
            start28.setText("");
            start28.setVisibility(View.INVISIBLE);
        }
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 29) {
            start29.setText("" + ((subpage[pages - 1] - 1) * 30 + 29));
            start29.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 29) == 1)
                start29.setBackgroundResource(R.drawable.number02);
            else start29.setBackgroundResource(R.drawable.number00);
        } else {
            start29.setText("");
            start29.setVisibility(View.INVISIBLE);
        }
        // The last slot fills only when the page has at least subpage * 30 problems.
        if (mondaiAll[pages - 1].length >= (subpage[pages - 1] - 1) * 30 + 30) {
            start30.setText("" + ((subpage[pages - 1] - 1) * 30 + 30));
            start30.setVisibility(View.VISIBLE);
            if (getClearData(pages, (subpage[pages - 1] - 1) * 30 + 30) == 1)
                start30.setBackgroundResource(R.drawable.number02);
            else start30.setBackgroundResource(R.drawable.number00);
        } else {
            start30.setText("");
            start30.setVisibility(View.INVISIBLE);
        }

        // The up arrow is hidden on the first subpage and the down arrow on the last; a page with
        // one subpage hides both, because subpage 1 then equals submaxpage.
        if (subpage[pages - 1] == 1) subup01.setVisibility(View.INVISIBLE);
        else subup01.setVisibility(View.VISIBLE);
        if (subpage[pages - 1] == submaxpage[pages - 1]) subdown01.setVisibility(View.INVISIBLE);
        else subdown01.setVisibility(View.VISIBLE);
    }


    //スクリーンのサイズを返す
    public int[] getScreenSize() {
        // Returns a new two-element array, width first and height second, built from the fields,
        // which start at 0.
        return new int[]{width, height};
    }

    //サウンドの有無を返す（falseだとサウンド無し、trueでサウンドあり）
    public Boolean getSoundON() {
        // Autoboxes the primitive soundon into a Boolean.
        return soundon;
    }
}
