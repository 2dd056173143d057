/*
 * Adds a controller code and a name to BaseModel; the accessors use the name ControllerCode while
 * the field keeps the spelling controller_code.
 */
package com.brimetor.ecooter.model;

public class ControllerModel extends BaseModel {
    private String controller_code;
    private String name;

    public String getControllerCode() {
        return controller_code;
    }

    public String getName() {
        return name;
    }

    public void setControllerCode(String controller_code) {
        this.controller_code = controller_code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
