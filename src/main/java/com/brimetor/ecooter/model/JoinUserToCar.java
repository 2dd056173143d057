/*
 * Links one user id to one car id under its own row id, as a plain mutable record with an empty
 * constructor and a full one. id is a primitive long that defaults to 0, while uId and uCarId are
 * boxed Longs that stay null until set.
 */
package com.brimetor.ecooter.model;

/**
 * 用户车的中间表
 */
public class JoinUserToCar {
    private long id; // id
    private Long uId; // 用户 id
    private Long uCarId; // 车 id

    public JoinUserToCar() {
    }

    public JoinUserToCar(long id, Long uId, Long uCarId) {
        this.id = id;
        this.uId = uId;
        this.uCarId = uCarId;
    }

    public long getId() {
        return id;
    }

    public Long getUCarId() {
        return uCarId;
    }

    public Long getUId() {
        return uId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUCarId(Long uCarId) {
        this.uCarId = uCarId;
    }

    public void setUId(Long uId) {
        this.uId = uId;
    }
}
