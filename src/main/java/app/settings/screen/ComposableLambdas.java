/*
 * Holds thirty-five n0.a_2 values, each built once from a fixed int, a content object read from
 * another class, and false. Reading any one field initializes the class, which builds all
 * thirty-five together and, under Java's rules, initializes each source class as it reads from it.
 * Fifteen entries wrap ResweepCompanion fields, eleven wrap ElevationToken fields, eight wrap
 * DownloadResult fields, and one wraps the ToolbarBackIcon instance.
 */
package app.settings.screen;

// Cached composable lambdas, each created with its compose group key
public abstract class ComposableLambdas {
    /**
     * There are twenty-six lowercase-lettered fields, A to Z, followed by nine Upper fields, A to
     * I. Each is final and assigned exactly once, in the static block below.
     */
    public static final n0.a_2 composableA;
    public static final n0.a_2 composableB;
    public static final n0.a_2 composableC;
    public static final n0.a_2 composableD;
    public static final n0.a_2 composableE;
    public static final n0.a_2 composableF;
    public static final n0.a_2 composableG;
    public static final n0.a_2 composableH;
    public static final n0.a_2 composableI;
    public static final n0.a_2 composableJ;
    public static final n0.a_2 composableK;
    public static final n0.a_2 composableL;
    public static final n0.a_2 composableM;
    public static final n0.a_2 composableN;
    public static final n0.a_2 composableO;
    public static final n0.a_2 composableP;
    public static final n0.a_2 composableQ;
    public static final n0.a_2 composableR;
    public static final n0.a_2 composableS;
    public static final n0.a_2 composableT;
    public static final n0.a_2 composableU;
    public static final n0.a_2 composableV;
    public static final n0.a_2 composableW;
    public static final n0.a_2 composableX;
    public static final n0.a_2 composableY;
    public static final n0.a_2 composableZ;
    public static final n0.a_2 composableUpperA;
    public static final n0.a_2 composableUpperB;
    public static final n0.a_2 composableUpperC;
    public static final n0.a_2 composableUpperD;
    public static final n0.a_2 composableUpperE;
    public static final n0.a_2 composableUpperF;
    public static final n0.a_2 composableUpperG;
    public static final n0.a_2 composableUpperH;
    public static final n0.a_2 composableUpperI;

    static {
        // Each pair of lines reads a source field into a local and then constructs the wrapper.
        // The read initializes the source class, if it is not initialized yet, before the n0.a_2
        // constructor runs.
        ElevationToken sourceA = ElevationToken.composableAContent;
        // No two of the thirty-five int keys in this block are equal, and their signs vary: for
        // example, 1316451182 here and -1278801111 for composableD.
        composableA = new n0.a_2(1316451182, sourceA, false);
        ElevationToken sourceB = ElevationToken.composableBContent;
        composableB = new n0.a_2(776021676, sourceB, false);
        // This is the first ResweepCompanion read. C, L to N, P to T, X, Z, UpperA, UpperB, UpperD
        // and UpperE also come from that class.
        ResweepCompanion sourceC = ResweepCompanion.composableCContent;
        composableC = new n0.a_2(1140738631, sourceC, false);
        DownloadResult sourceD = DownloadResult.composableDContent;
        composableD = new n0.a_2(-1278801111, sourceD, false);
        DownloadResult sourceE = DownloadResult.composableEContent;
        composableE = new n0.a_2(63465302, sourceE, false);
        ElevationToken sourceF = ElevationToken.composableFContent;
        composableF = new n0.a_2(866965925, sourceF, false);
        ElevationToken sourceG = ElevationToken.composableGContent;
        composableG = new n0.a_2(1205253475, sourceG, false);
        DownloadResult sourceH = DownloadResult.composableHContent;
        composableH = new n0.a_2(-489071042, sourceH, false);
        DownloadResult sourceI = DownloadResult.composableIContent;
        composableI = new n0.a_2(-319927267, sourceI, false);
        ElevationToken sourceJ = ElevationToken.composableJContent;
        composableJ = new n0.a_2(1044384439, sourceJ, false);
        ElevationToken sourceK = ElevationToken.composableKContent;
        composableK = new n0.a_2(1947305017, sourceK, false);
        ResweepCompanion sourceL = ResweepCompanion.composableLContent;
        composableL = new n0.a_2(-1321992066, sourceL, false);
        ResweepCompanion sourceM = ResweepCompanion.composableMContent;
        composableM = new n0.a_2(1276951871, sourceM, false);
        ResweepCompanion sourceN = ResweepCompanion.composableNContent;
        composableN = new n0.a_2(-294381128, sourceN, false);
        // O is the only entry built from an instance field rather than a Content field.
        ToolbarBackIcon sourceO = ToolbarBackIcon.instance;
        composableO = new n0.a_2(-1348551111, sourceO, false);
        ResweepCompanion sourceP = ResweepCompanion.composablePContent;
        composableP = new n0.a_2(2114047219, sourceP, false);
        ResweepCompanion sourceQ = ResweepCompanion.composableQContent;
        composableQ = new n0.a_2(1761136912, sourceQ, false);
        ResweepCompanion sourceR = ResweepCompanion.composableRContent;
        composableR = new n0.a_2(1846670305, sourceR, false);
        ResweepCompanion sourceS = ResweepCompanion.composableSContent;
        composableS = new n0.a_2(-1737339812, sourceS, false);
        ResweepCompanion sourceT = ResweepCompanion.composableTContent;
        composableT = new n0.a_2(-1581728455, sourceT, false);
        // ElevationToken supplies A, B, F, G, J, K, U to W, Y and UpperC.
        ElevationToken sourceU = ElevationToken.composableUContent;
        composableU = new n0.a_2(-1718469651, sourceU, false);
        ElevationToken sourceV = ElevationToken.composableVContent;
        composableV = new n0.a_2(364764840, sourceV, false);
        ElevationToken sourceW = ElevationToken.composableWContent;
        composableW = new n0.a_2(1032146730, sourceW, false);
        ResweepCompanion sourceX = ResweepCompanion.composableXContent;
        composableX = new n0.a_2(-1348045585, sourceX, false);
        ElevationToken sourceY = ElevationToken.composableYContent;
        composableY = new n0.a_2(-2024422689, sourceY, false);
        ResweepCompanion sourceZ = ResweepCompanion.composableZContent;
        composableZ = new n0.a_2(1232200550, sourceZ, false);
        ResweepCompanion sourceUpperA = ResweepCompanion.composableUpperAContent;
        composableUpperA = new n0.a_2(1934135143, sourceUpperA, false);
        ResweepCompanion sourceUpperB = ResweepCompanion.composableUpperBContent;
        composableUpperB = new n0.a_2(-806371473, sourceUpperB, false);
        ElevationToken sourceUpperC = ElevationToken.composableUpperCContent;
        composableUpperC = new n0.a_2(-902428144, sourceUpperC, false);
        ResweepCompanion sourceUpperD = ResweepCompanion.composableUpperDContent;
        composableUpperD = new n0.a_2(405178091, sourceUpperD, false);
        ResweepCompanion sourceUpperE = ResweepCompanion.composableUpperEContent;
        composableUpperE = new n0.a_2(-102981574, sourceUpperE, false);
        DownloadResult sourceUpperF = DownloadResult.composableUpperFContent;
        composableUpperF = new n0.a_2(-1990869996, sourceUpperF, false);
        DownloadResult sourceUpperG = DownloadResult.composableUpperGContent;
        composableUpperG = new n0.a_2(-35459393, sourceUpperG, false);
        DownloadResult sourceUpperH = DownloadResult.composableUpperHContent;
        composableUpperH = new n0.a_2(-2062412001, sourceUpperH, false);
        DownloadResult sourceUpperI = DownloadResult.composableUpperIContent;
        // Every entry in this block passes false as its third argument.
        composableUpperI = new n0.a_2(1507463356, sourceUpperI, false);
    }
}
