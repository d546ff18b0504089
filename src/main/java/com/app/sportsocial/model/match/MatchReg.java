/*
 * Plain holder for one person signing up for a match: the role, the identity number, the mobile
 * number and the name. It has only getters and setters and checks no field.
 */
package com.app.sportsocial.model.match;

/**
 * One registrant of a match application, sent as JSON.
 */
public class MatchReg {

    /**
     * Kept as a free string; nothing here enforces the two listed values.
     */
    private String registerType;//LEADER or MEMBER
    private String regIdentificationId;
    private String regMobile;
    private String regName;

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getRegIdentificationId() {
        return regIdentificationId;
    }

    public void setRegIdentificationId(String regIdentificationId) {
        this.regIdentificationId = regIdentificationId;
    }

    public String getRegMobile() {
        return regMobile;
    }

    public void setRegMobile(String regMobile) {
        this.regMobile = regMobile;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }
}
