/*
 * Serializable record of an owner's industry categories: an id plus eighteen independent boolean
 * flags, one per category named by its field, with otherFlag as one more flag among them. Each
 * getter and setter reads or writes one field directly, so any mix of flags is allowed, including
 * none, several, or otherFlag together with specific categories. Bean-based mappers such as
 * Jackson pair each isX getter with its setter to form a property, so renaming either changes the
 * property name those tools read and write.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class OwnerIndustryVO implements Serializable {

    /**
     * A primitive long, so it reads 0 until set rather than null.
     */
    private long id;
    /**
     * Every flag starts false, so a new instance marks no industry; a caller must set each chosen
     * category explicitly.
     */
    private boolean textileFlag;
    private boolean beddingFlag;
    private boolean packagePaperFlag;
    private boolean stationeryFlag;
    private boolean electronicFlag;
    private boolean plasticFlag;
    private boolean beautyFlag;
    private boolean glassClockFlag;
    private boolean rainGearFlag;
    private boolean hatBoxFlag;
    private boolean metalMachineryFlag;
    private boolean furnitDecoratFlag;
    private boolean homeApplianceFlag;
    private boolean toyFlag;
    /**
     * Behaves like any other category flag: setting it does not clear the specific flags, and
     * setting those does not clear it.
     */
    private boolean otherFlag;
    private boolean lightAccessFlag;
    private boolean scarfDressFlag;
    /**
     * A new flag needs its own getter and setter like the others, because bean-based mappers skip
     * private fields that have no accessors.
     */
    private boolean dailyArticlesFlag;

    /**
     * Getters and setters are not in field order; add a new pair anywhere, since only the method
     * names matter to bean tools.
     */
    public boolean isLightAccessFlag() {
        return lightAccessFlag;
    }

    public void setLightAccessFlag(boolean lightAccessFlag) {
        this.lightAccessFlag = lightAccessFlag;
    }

    public boolean isFurnitDecoratFlag() {
        return furnitDecoratFlag;
    }

    public void setFurnitDecoratFlag(boolean furnitDecoratFlag) {
        this.furnitDecoratFlag = furnitDecoratFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isMetalMachineryFlag() {
        return metalMachineryFlag;
    }

    public void setMetalMachineryFlag(boolean metalMachineryFlag) {
        this.metalMachineryFlag = metalMachineryFlag;
    }

    public boolean isPlasticFlag() {
        return plasticFlag;
    }

    public void setPlasticFlag(boolean plasticFlag) {
        this.plasticFlag = plasticFlag;
    }

    public boolean isToyFlag() {
        return toyFlag;
    }

    public void setToyFlag(boolean toyFlag) {
        this.toyFlag = toyFlag;
    }

    public boolean isScarfDressFlag() {
        return scarfDressFlag;
    }

    public void setScarfDressFlag(boolean scarfDressFlag) {
        this.scarfDressFlag = scarfDressFlag;
    }

    public boolean isHatBoxFlag() {
        return hatBoxFlag;
    }

    public void setHatBoxFlag(boolean hatBoxFlag) {
        this.hatBoxFlag = hatBoxFlag;
    }

    public boolean isGlassClockFlag() {
        return glassClockFlag;
    }

    public void setGlassClockFlag(boolean glassClockFlag) {
        this.glassClockFlag = glassClockFlag;
    }


    public boolean isStationeryFlag() {
        return stationeryFlag;
    }

    public void setStationeryFlag(boolean stationeryFlag) {
        this.stationeryFlag = stationeryFlag;
    }

    public boolean isPackagePaperFlag() {
        return packagePaperFlag;
    }

    public void setPackagePaperFlag(boolean packagePaperFlag) {
        this.packagePaperFlag = packagePaperFlag;
    }

    public boolean isRainGearFlag() {
        return rainGearFlag;
    }

    public void setRainGearFlag(boolean rainGearFlag) {
        this.rainGearFlag = rainGearFlag;
    }

    public boolean isBeautyFlag() {
        return beautyFlag;
    }

    public void setBeautyFlag(boolean beautyFlag) {
        this.beautyFlag = beautyFlag;
    }

    public boolean isBeddingFlag() {
        return beddingFlag;
    }

    public void setBeddingFlag(boolean beddingFlag) {
        this.beddingFlag = beddingFlag;
    }

    public boolean isElectronicFlag() {
        return electronicFlag;
    }

    public void setElectronicFlag(boolean electronicFlag) {
        this.electronicFlag = electronicFlag;
    }

    public boolean isHomeApplianceFlag() {
        return homeApplianceFlag;
    }

    public void setHomeApplianceFlag(boolean homeApplianceFlag) {
        this.homeApplianceFlag = homeApplianceFlag;
    }

    public boolean isDailyArticlesFlag() {
        return dailyArticlesFlag;
    }

    public void setDailyArticlesFlag(boolean dailyArticlesFlag) {
        this.dailyArticlesFlag = dailyArticlesFlag;
    }

    public boolean isTextileFlag() {
        return textileFlag;
    }

    public void setTextileFlag(boolean textileFlag) {
        this.textileFlag = textileFlag;
    }

    public boolean isOtherFlag() {
        return otherFlag;
    }

    /**
     * As with every setter here, only this one field changes; the other seventeen flags and the id
     * stay as they were.
     */
    public void setOtherFlag(boolean otherFlag) {
        this.otherFlag = otherFlag;
    }
}
