/*
 * Holds twenty-three n0.a_2 values, tabLambdaA to tabLambdaW, built once in the static initializer
 * from a fixed int key, a content object and false. Sixteen wrap DownloadResult fields and five
 * wrap ElevationToken fields. The remaining two wrap singletons that appear alongside:
 * TopBarBackIcon, which draws the back arrow, for B, and AddIcon, which draws the Add vector, for
 * N. Reading any field initializes the whole class and each source class it reads.
 */
package app.settings.screen;

// Cached composable lambdas, each created with its compose group key
public abstract class SettingsTabLambdas {
    public static final n0.a_2 tabLambdaA;
    public static final n0.a_2 tabLambdaB;
    public static final n0.a_2 tabLambdaC;
    public static final n0.a_2 tabLambdaD;
    public static final n0.a_2 tabLambdaE;
    public static final n0.a_2 tabLambdaF;
    public static final n0.a_2 tabLambdaG;
    public static final n0.a_2 tabLambdaH;
    public static final n0.a_2 tabLambdaI;
    public static final n0.a_2 tabLambdaJ;
    public static final n0.a_2 tabLambdaK;
    public static final n0.a_2 tabLambdaL;
    public static final n0.a_2 tabLambdaM;
    public static final n0.a_2 tabLambdaN;
    public static final n0.a_2 tabLambdaO;
    public static final n0.a_2 tabLambdaP;
    public static final n0.a_2 tabLambdaQ;
    public static final n0.a_2 tabLambdaR;
    public static final n0.a_2 tabLambdaS;
    public static final n0.a_2 tabLambdaT;
    public static final n0.a_2 tabLambdaU;
    public static final n0.a_2 tabLambdaV;
    public static final n0.a_2 tabLambdaW;

    static {
        // Reading this field initializes DownloadResult, under Java's class-loading rules, if that
        // has not happened yet.
        DownloadResult sourceA = DownloadResult.tabLambdaAContent;
        tabLambdaA = new n0.a_2(-179409824, sourceA, false);
        // TopBarBackIcon.INSTANCE is the single object created when TopBarBackIcon initializes,
        // and it is the one stored in tabLambdaB.
        TopBarBackIcon sourceB = TopBarBackIcon.INSTANCE;
        tabLambdaB = new n0.a_2(-1850549825, sourceB, false);
        DownloadResult sourceC = DownloadResult.tabLambdaCContent;
        tabLambdaC = new n0.a_2(438164213, sourceC, false);
        DownloadResult sourceD = DownloadResult.tabLambdaDContent;
        tabLambdaD = new n0.a_2(2000492280, sourceD, false);
        DownloadResult sourceE = DownloadResult.tabLambdaEContent;
        tabLambdaE = new n0.a_2(484435036, sourceE, false);
        DownloadResult sourceF = DownloadResult.tabLambdaFContent;
        tabLambdaF = new n0.a_2(78251347, sourceF, false);
        DownloadResult sourceG = DownloadResult.tabLambdaGContent;
        tabLambdaG = new n0.a_2(1901786198, sourceG, false);
        DownloadResult sourceH = DownloadResult.tabLambdaHContent;
        tabLambdaH = new n0.a_2(-1555028451, sourceH, false);
        DownloadResult sourceI = DownloadResult.tabLambdaIContent;
        tabLambdaI = new n0.a_2(-1670627895, sourceI, false);
        // ElevationToken supplies J, K, O, P and U. Every other entry that is not a singleton
        // comes from DownloadResult.
        ElevationToken sourceJ = ElevationToken.tabLambdaJContent;
        tabLambdaJ = new n0.a_2(-684426978, sourceJ, false);
        ElevationToken sourceK = ElevationToken.tabLambdaKContent;
        tabLambdaK = new n0.a_2(1474657116, sourceK, false);
        DownloadResult sourceL = DownloadResult.tabLambdaLContent;
        tabLambdaL = new n0.a_2(-253582217, sourceL, false);
        DownloadResult sourceM = DownloadResult.tabLambdaMContent;
        tabLambdaM = new n0.a_2(1839964422, sourceM, false);
        // AddIcon.INSTANCE is the only AddIcon object, so this entry shares it with every other
        // holder of that singleton.
        AddIcon sourceN = AddIcon.INSTANCE;
        tabLambdaN = new n0.a_2(-1978359237, sourceN, false);
        ElevationToken sourceO = ElevationToken.tabLambdaOContent;
        tabLambdaO = new n0.a_2(1176786443, sourceO, false);
        ElevationToken sourceP = ElevationToken.tabLambdaPContent;
        tabLambdaP = new n0.a_2(-959096759, sourceP, false);
        DownloadResult sourceQ = DownloadResult.tabLambdaQContent;
        tabLambdaQ = new n0.a_2(1607631204, sourceQ, false);
        DownloadResult sourceR = DownloadResult.tabLambdaRContent;
        tabLambdaR = new n0.a_2(-593789453, sourceR, false);
        DownloadResult sourceS = DownloadResult.tabLambdaSContent;
        tabLambdaS = new n0.a_2(-725428004, sourceS, false);
        DownloadResult sourceT = DownloadResult.tabLambdaTContent;
        tabLambdaT = new n0.a_2(-1355024946, sourceT, false);
        ElevationToken sourceU = ElevationToken.tabLambdaUContent;
        tabLambdaU = new n0.a_2(-621717619, sourceU, false);
        DownloadResult sourceV = DownloadResult.tabLambdaVContent;
        tabLambdaV = new n0.a_2(-1787740974, sourceV, false);
        DownloadResult sourceW = DownloadResult.tabLambdaWContent;
        // Every entry in this block passes false as its third argument.
        tabLambdaW = new n0.a_2(-1173753565, sourceW, false);
    }
}
