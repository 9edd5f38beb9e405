/*
 * Holds every puzzle as a fixed string table indexed [page][problem][field] and hands out rows or
 * single fields by stage number. Stages count from 1 while the array is 0-based, so each stage
 * lookup subtracts one and always reads page 0. A stage below 1 or above the problem count throws
 * ArrayIndexOutOfBoundsException. The problem count also fixes the length of the saved clear
 * record. The level methods accept only level 0, because the table has a single page.
 */
package jp.elletor.todaiescape;

/**
 * Problem data. Each problem is one row: [0] the hint, [1] the twelve candidate letters, one per
 * input button, [2] the answer (1 to 7 letters, all among the candidates), [3] the explanation
 * and [4] the problem text that the share buttons post. There is one page (一般問題), so the
 * level and the page are the same index.
 */
public class Mondai {

    /**
     * Thirty-three rows on one page: stages 1 to 30 fit the first subpage of numbered buttons and
     * 31 to 33 the second. Stages 1 to 7 have answers of lengths 1 to 7 in order (A, UK, SUN,
     * MOON, TOKYO, ORANGE, RAINBOW), and the slot count check relies on that. Every candidate
     * string must keep exactly twelve letters so each input button gets one.
     */
    private final String[][][] mondai = new String[][][]{{
            {"アルファベットの最初の文字です。", "DGAMQZQVQJBL", "A",
                    "にんじんのβカロテンは体の中でビタミンAに変わります。",
                    "にんじんに多く含まれ、目の健康を助けるのはビタミン何？"},
            {"United Kingdom の頭文字です。", "GJDTASCUORKG", "UK",
                    "イギリスの正式な名前は「グレートブリテン及び北アイルランド連合王国」、略してUKです。",
                    "ロンドンを首都とする国を、アルファベット2文字の略称で答えよ。"},
            {"日曜日 Sunday の最初の3文字です。", "QFNSUNYRZSUH", "SUN",
                    "Sunday は「太陽の日」という意味です。",
                    "英語で「太陽」は？"},
            {"月曜日 Monday の語源です。", "NQPAQOMODPOT", "MOON",
                    "Monday は「月の日」という意味です。",
                    "夜空で満ち欠けする地球の衛星を英語で？"},
            {"東京大学もここにあります。", "TKWUYOOIDEOV", "TOKYO",
                    "東京はかつて江戸と呼ばれていました。",
                    "日本の首都をローマ字で書くと？"},
            {"みかんに似た果物です。", "ABEOJGNCYRVG", "ORANGE",
                    "オレンジ色の名前は果物のオレンジから来ています。",
                    "果物の名前でもあり、色の名前でもある英単語は？"},
            {"RAIN（雨）＋BOW（弓）です。", "EOCRNCIAUBWI", "RAINBOW",
                    "虹は太陽の光が雨粒で曲げられて色に分かれたものです。",
                    "雨上がりの空にかかる七色の橋を英語で？"},
            {"まっすぐな縦棒一本です。", "SRBAMUIJSLTU", "I",
                    "ローマ数字では I が1、V が5、X が10を表します。",
                    "ローマ数字で1を表す文字は？"},
            {"「行け」と同じつづりです。", "JGOQQEYZQZKO", "GO",
                    "囲碁は英語で GO と呼ばれ、日本語の「碁」から来ています。",
                    "囲碁を英語で何という？"},
            {"3文字の動物です。", "DCESHATQBODI", "CAT",
                    "子ネコは kitten といいます。",
                    "「ネコ」を英語で？"},
            {"F で始まります。", "OQTFSUHNVBIV", "FISH",
                    "fish は一匹でもたくさんでも同じ形で使えます。",
                    "「魚」を英語で？"},
            {"赤くて丸い果物です。", "FPILEACBPMFH", "APPLE",
                    "リンゴが落ちる話はニュートン自身が晩年に語ったとされています。",
                    "ニュートンが落ちるのを見て万有引力を思いついたとされる果物は？"},
            {"CH を「ク」と読みます。", "CTLKXRHRHOOS", "SCHOOL",
                    "school の語源はギリシャ語の「ひま」を意味する言葉です。",
                    "「学校」を英語で？"},
            {"BIO は「生命」を意味します。", "MBOWYOORIGLJ", "BIOLOGY",
                    "-logy は「学問」を表す語尾です。",
                    "「生物学」を英語で？"},
            {"ローマ数字では10を表します。", "CRSXGTJBDZOO", "X",
                    "方程式の未知数に x を使う習慣はデカルトの本から広まったといわれます。",
                    "数学で未知数によく使われる文字は？"},
            {"2文字です。", "DHPVMRISHAZJ", "PI",
                    "π（パイ）は約3.14です。",
                    "円周率を表すギリシャ文字をアルファベットで書くと？"},
            {"アイスクリームの最初の部分です。", "IESSVOACXMCY", "ICE",
                    "水は0℃で凍って ice になります。",
                    "水が凍ったものを英語で？"},
            {"オリンピックの1位のメダルです。", "DNDZALOZEFNG", "GOLD",
                    "Au はラテン語の aurum（金）から来ています。",
                    "元素記号 Au で表される金属を英語で？"},
            {"私たちが住んでいる星です。", "CHYRATDVEACB", "EARTH",
                    "地球は太陽から3番目の惑星です。",
                    "太陽系の第3惑星を英語で？"},
            {"PLAN で始まります。", "TEDPNIBEBLAT", "PLANET",
                    "planet はギリシャ語の「さまよう者」から来ています。",
                    "「惑星」を英語で？"},
            {"OCT は「8」を表します。", "YCTITBPOOUSF", "OCTOPUS",
                    "October（10月）も、もとは「8番目の月」でした。",
                    "8本の腕をもつ海の生き物「タコ」を英語で？"},
            {"ダイヤモンドもこの元素でできています。", "MUCFFWFVRFTH", "C",
                    "炭素は英語で carbon です。",
                    "元素記号で炭素を表す文字は？"},
            {"O で始まります。", "NGKUTTLKOQQE", "OK",
                    "OK の由来には諸説あります。",
                    "「大丈夫」「了解」を表す2文字の英語は？"},
            {"二重らせんの形をしています。", "QNDARWCUWWAM", "DNA",
                    "デオキシリボ核酸（deoxyribonucleic acid）の略です。",
                    "遺伝情報をになう物質の略称は？"},
            {"Z で始まります。", "YEEMRZREWOBR", "ZERO",
                    "0 にどんな数をかけても 0 です。",
                    "どんな数にかけても答えが自分になる数を英語で？"},
            {"P で始まる5文字です。", "USOILNPBDPQA", "PIANO",
                    "もとは pianoforte（弱くも強くも）という名前でした。",
                    "白と黒の鍵盤が88個ある楽器を英語で？"},
            {"ギ・タ・ー です。", "IJTQUGRKPJAZ", "GUITAR",
                    "クラシックギターは普通6本の弦をもちます。",
                    "6本の弦をもち、指やピックで弾く楽器を英語で？"},
            {"D で始まる7文字です。", "EANPLGVIOHDY", "DOLPHIN",
                    "イルカは魚ではなく、肺で呼吸する哺乳類です。",
                    "海にすむ賢い哺乳類「イルカ」を英語で？"},
            {"SCI で始まります。", "SNERIEOMCNPC", "SCIENCE",
                    "science はラテン語の scientia（知識）から来ています。",
                    "「科学」を英語で？"},
            {"飲み物の基本です。", "KEALRQTPMWKF", "WATER",
                    "水は水素原子2個と酸素原子1個でできています。",
                    "化学式 H2O で表される物質を英語で？"},
            {"キーボードの最初の部分です。", "KKPEBLGEQSTY", "KEY",
                    "key には「手がかり」という意味もあります。",
                    "脱出に欠かせない、扉を開ける道具を英語で？"},
            {"LIB で始まります。", "VFILYABRRAPY", "LIBRARY",
                    "東京大学の総合図書館には多くの本があります。",
                    "本がたくさん置いてある「図書館」を英語で？"},
            {"パソコンのキーボードにもあるキーです。", "FVAEEECPEKSQ", "ESCAPE",
                    "Esc キーは escape の略です。おめでとう、脱出成功です！",
                    "このゲームのテーマ「脱出」を英語で？"},
    }};

    //全問題（[ページ][問題][項目]）
    public String[][][] getMondai() {
        // Returns the array itself rather than a copy, so a caller that writes into it changes the
        // problems for every holder of this instance.
        return mondai;
    }

    //ステージ（1から）の問題
    public String[] getMondai(int stage) {
        // Stage 1 maps to index 0; for example, stage 32 reads row 31, LIBRARY. No level is taken,
        // so every stage comes from page 0.
        return mondai[0][stage - 1];
    }

    //共有する問題文
    public String getData(int stage) {
        // Field 4 is the text posted when sharing; for example, stage 3 gives the question whose
        // answer is SUN.
        return mondai[0][stage - 1][4];
    }

    //問題数（クリア状況の文字数）
    public int datalength() {
        // Counts the rows of page 0, 33 here. The clear record of '0' and '1' characters is padded
        // to this length, so adding or removing a row changes that record's length.
        return mondai[0].length;
    }

    //レベルのステージ数
    public int getlength(int level) {
        // Only level 0 exists; any other level throws ArrayIndexOutOfBoundsException.
        return mondai[level].length;
    }

    //ステージを含むページ（0から）
    public int getnumber(int level, int stage) {
        // Returns the level unchanged and ignores the stage, since the single page holds every
        // stage; getnumber(0, 33) is 0.
        return level;
    }
}
