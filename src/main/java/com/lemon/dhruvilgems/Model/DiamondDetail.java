/*
 * Holds one stone's attributes as strings: the constructor stores every argument unchanged in a
 * final field, and each getter returns its field. Unlike CompareDiamondDetail, it applies no
 * charset re-decoding to shape, cut, polish, symmetry or Luster and has no Tinge or StarLenght.
 * Otherwise the parameter order is the same up to KeyToSymbols. Values stay as text, so a caller
 * that needs prices or percentages as numbers must parse them itself.
 */
package com.lemon.dhruvilgems.Model;

public class DiamondDetail {
    /**
     * Every field is final and set exactly once by the constructor, so an instance cannot change
     * after creation; null arguments are stored as null.
     */
    final String ID, stoneid, color, clarity, size, fluorescence, cut, polish, symmetry, shape,
            lab, rapnetcaratprice, O_rapnetdiscount, O_rapnetprice, O_rapnetamount, CustomDisc,
            C_rapnetdiscount, C_rapnetprice, C_rapnetamount, availablestatus, status, country, measurements,
            brown, milky, remark, tablepercent, depthpercent, CertificateNo, HA, BlackInclusion,
            OtherInclusion, OpenInclusion, Natural, ExFac, Luster,
            CrownAngle, GirdlePercent, EyeClean, PavilionAngle, CrownHeight, CuletSize,
            GirdleThick, PavilionDepth, Incription, InCart, uploaddate, CanBargain, KeyToSymbols;

    public String getID() {
        return ID;
    }

    public String getStoneid() {
        return stoneid;
    }

    public String getColor() {
        return color;
    }

    public String getClarity() {
        return clarity;
    }

    /**
     * Returns the size argument as given; the comparison class fills the same getter from a
     * parameter named carat.
     */
    public String getSize() {
        return size;
    }

    public String getFluorescence() {
        return fluorescence;
    }

    public String getCut() {
        return cut;
    }

    public String getPolish() {
        return polish;
    }

    public String getSymmetry() {
        return symmetry;
    }

    /**
     * Returns shape exactly as passed, without the ISO-8859-1 to UTF-8 re-decoding that
     * CompareDiamondDetail applies, so text that was mis-decoded earlier shows here unchanged.
     */
    public String getShape() {
        return shape;
    }

    public String getLab() {
        return lab;
    }

    /**
     * Price, discount and amount values are strings; for example, a discount passed as "-12.5"
     * comes back as that same text, not as a number.
     */
    public String getRapnetcaratprice() {
        return rapnetcaratprice;
    }

    public String getO_rapnetdiscount() {
        return O_rapnetdiscount;
    }

    public String getO_rapnetprice() {
        return O_rapnetprice;
    }

    public String getO_rapnetamount() {
        return O_rapnetamount;
    }

    public String getCustomDisc() {
        return CustomDisc;
    }

    public String getC_rapnetdiscount() {
        return C_rapnetdiscount;
    }

    public String getC_rapnetprice() {
        return C_rapnetprice;
    }

    public String getC_rapnetamount() {
        return C_rapnetamount;
    }

    public String getAvailablestatus() {
        return availablestatus;
    }

    public String getStatus() {
        return status;
    }

    public String getCountry() {
        return country;
    }

    public String getMeasurements() {
        return measurements;
    }

    public String getBrown() {
        return brown;
    }

    public String getMilky() {
        return milky;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * tablepercent and depthpercent are kept as the text passed in, with no range check.
     */
    public String getTablepercent() {
        return tablepercent;
    }

    public String getDepthpercent() {
        return depthpercent;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public String getHA() {
        return HA;
    }

    public String getBlackInclusion() {
        return BlackInclusion;
    }

    public String getOtherInclusion() {
        return OtherInclusion;
    }

    public String getOpenInclusion() {
        return OpenInclusion;
    }

    public String getNatural() {
        return Natural;
    }

    public String getExFac() {
        return ExFac;
    }

    public String getLuster() {
        return Luster;
    }

    public String getCrownAngle() {
        return CrownAngle;
    }

    public String getGirdlePercent() {
        return GirdlePercent;
    }

    public String getEyeClean() {
        return EyeClean;
    }

    public String getPavilionAngle() {
        return PavilionAngle;
    }

    public String getCrownHeight() {
        return CrownHeight;
    }

    public String getCuletSize() {
        return CuletSize;
    }

    public String getGirdleThick() {
        return GirdleThick;
    }

    public String getPavilionDepth() {
        return PavilionDepth;
    }

    public String getIncription() {
        return Incription;
    }

    /**
     * InCart is returned as text; any reading of it as a flag is left to the caller.
     */
    public String getInCart() {
        return InCart;
    }

    /**
     * uploaddate is kept as text, and no date parsing happens here.
     */
    public String getUploaddate() {
        return uploaddate;
    }

    public String getCanBargain() {
        return CanBargain;
    }

    public String getKeyToSymbols() {
        return KeyToSymbols;
    }

    /**
     * Every parameter is a String matched by position, so swapping two arguments compiles and
     * silently stores each value under the other's getter; callers must follow this exact order.
     */
    public DiamondDetail(String ID, String stoneid, String color, String clarity, String size,
                         String fluo, String cut, String polish, String symmetry, String shape, String lab,
                         String rapnetcaratprice, String o_rapnetdiscount, String o_rapnetprice,
                         String o_rapnetamount, String customDisc, String c_rapnetdiscount, String c_rapnetprice, String c_rapnetamount,
                         String availablestatus, String status, String country, String measurements, String brown, String milky, String remark,
                         String tablepercent, String depthpercent, String CertificateNo, String HA, String BlackInclusion, String OtherInclusion,
                         String OpenInclusion, String Natural, String ExFac, String Luster, String CrownAngle, String GirdlePercent,
                         String EyeClean, String PavilionAngle, String CrownHeight, String CuletSize, String GirdleThick,
                         String PavilionDepth, String Incription, String InCart, String uploaddate, String CanBargain,
                         String KeyToSymbols) {
        this.ID = ID;
        this.stoneid = stoneid;
        this.color = color;
        this.clarity = clarity;
        this.size = size;
        // fluo is stored as fluorescence, the only field here whose parameter name differs by more
        // than letter case.
        this.fluorescence = fluo;
        this.cut = cut;
        this.polish = polish;
        this.symmetry = symmetry;
        this.shape = shape;
        this.lab = lab;
        this.rapnetcaratprice = rapnetcaratprice;
        // These fields start with an upper-case letter while their parameters start with a
        // lower-case one, so no this. prefix is needed to tell them apart.
        O_rapnetdiscount = o_rapnetdiscount;
        O_rapnetprice = o_rapnetprice;
        O_rapnetamount = o_rapnetamount;
        CustomDisc = customDisc;
        C_rapnetdiscount = c_rapnetdiscount;
        C_rapnetprice = c_rapnetprice;
        C_rapnetamount = c_rapnetamount;
        this.availablestatus = availablestatus;
        this.status = status;
        this.country = country;
        this.measurements = measurements;
        this.brown = brown;
        this.milky = milky;
        this.remark = remark;
        this.tablepercent = tablepercent;
        this.depthpercent = depthpercent;
        this.CertificateNo = CertificateNo;
        this.HA = HA;
        this.BlackInclusion = BlackInclusion;
        this.OtherInclusion = OtherInclusion;
        this.OpenInclusion = OpenInclusion;
        this.Natural = Natural;
        this.ExFac = ExFac;
        // Luster is assigned directly here, so a null or mis-encoded value is kept as it is.
        this.Luster = Luster;
        this.CrownAngle = CrownAngle;
        this.GirdlePercent = GirdlePercent;
        this.EyeClean = EyeClean;
        this.PavilionAngle = PavilionAngle;
        this.CrownHeight = CrownHeight;
        this.CuletSize = CuletSize;
        this.GirdleThick = GirdleThick;
        this.PavilionDepth = PavilionDepth;
        this.Incription = Incription;
        this.InCart = InCart;
        this.uploaddate = uploaddate;
        this.CanBargain = CanBargain;
        this.KeyToSymbols = KeyToSymbols;
    }
}
