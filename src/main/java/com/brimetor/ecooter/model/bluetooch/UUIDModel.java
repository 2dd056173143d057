/*
 * Holds three UUIDs, service, chara and descriptor, behind plain getters and setters. Each starts
 * null and is stored as given, with nothing here checking that the three belong together.
 */
package com.brimetor.ecooter.model.bluetooch;

import java.util.UUID;

public class UUIDModel {
    private UUID serviceID;
    private UUID charaID;
    private UUID descriptorID;

    public UUID getCharaID() {
        return charaID;
    }

    public UUID getDescriptorID() {
        return descriptorID;
    }

    public UUID getServiceID() {
        return serviceID;
    }

    public void setCharaID(UUID charaID) {
        this.charaID = charaID;
    }

    public void setDescriptorID(UUID descriptorID) {
        this.descriptorID = descriptorID;
    }

    public void setServiceID(UUID serviceID) {
        this.serviceID = serviceID;
    }
}
