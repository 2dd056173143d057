/*
 * Holds the base description of one vehicle: ids, serial, model names, images, Bluetooth name, MAC
 * and command password, a default flag, a user id and a config code. Fields are filled either all
 * at once by the full constructor or one by one through setters after the no-argument constructor.
 * CarInfoDetail extends it and reads the serial through getCar_sn for its model checks. Only the
 * two name getters replace null with an empty string; the rest return stored values as they are.
 */
package com.brimetor.ecooter.model;

public class CarInfoModel extends BaseModel {


	private static final long serialVersionUID = -8534844170998963067L;

	private Long id;

	private String car_id; // 车辆ID

	private String car_sn; // 车辆SN号

	private String carSimpleName; // 车辆车型简称

	private String carName; // 车型名称

	private String carImgUrl; // 车型图片

	private String smallImg; // 小图

	private String bluetoochName; // 蓝牙名称

	/**
	 * Stored as an int rather than a boolean; no code here interprets its values.
	 */
	private int isDefault; // 默认操作使用的车辆

	private String bluetoochCommandPwd; // 蓝牙命令密码
	private String bluetoochMac;
	private int userId;

	private int carConfigCode;

	public CarInfoModel() {}

	/**
	 * Assigns every field straight from its argument with no checks, so null strings passed here
	 * stay null except where the name getters cover them.
	 */
	public CarInfoModel(Long id, String car_id, String car_sn,
						String carSimpleName, String carName, String carImgUrl,
						String smallImg, String bluetoochName, int isDefault,
						String bluetoochCommandPwd, String bluetoochMac, int userId,
						int carConfigCode) {
		super();
		this.id = id;
		this.car_id = car_id;
		this.car_sn = car_sn;
		this.carSimpleName = carSimpleName;
		this.carName = carName;
		this.carImgUrl = carImgUrl;
		this.smallImg = smallImg;
		this.bluetoochName = bluetoochName;
		this.isDefault = isDefault;
		this.bluetoochCommandPwd = bluetoochCommandPwd;
		this.bluetoochMac = bluetoochMac;
		this.userId = userId;
		this.carConfigCode = carConfigCode;
	}

	public String getBluetoochCommandPwd() {
		return bluetoochCommandPwd;
	}

	public String getBluetoochMac() {
		return bluetoochMac;
	}

	public String getBluetoochName() {
		return bluetoochName;
	}

	public int getCarConfigCode() {
		return carConfigCode;
	}

	public String getCarImgUrl() {
		return carImgUrl;
	}

	/**
	 * Substitutes "" for null, so a record built with the no-argument constructor still yields a
	 * usable name string; getCarSimpleName does the same.
	 */
	public String getCarName() {
		return carName == null ? "" : carName;
	}

	public String getCarSimpleName() {
		return carSimpleName == null ? "" : carSimpleName;
	}

	public String getCar_id() {
		return car_id;
	}

	/**
	 * Returned as stored, possibly null; CarInfoDetail's model checks pass this value straight to
	 * CarModelUtil.
	 */
	public String getCar_sn() {
		return car_sn;
	}

	public Long getId() {
		return id;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public String getSmallImg() {
		return smallImg;
	}

	public int getUserId() {
		return userId;
	}

	public void setBluetoochCommandPwd(String bluetoochCommandPwd) {
		this.bluetoochCommandPwd = bluetoochCommandPwd;
	}

	public void setBluetoochMac(String bluetoochMac) {
		this.bluetoochMac = bluetoochMac;
	}

	public void setBluetoochName(String bluetoochName) {
		this.bluetoochName = bluetoochName;
	}

	public void setCarConfigCode(int carConfigCode) {
		this.carConfigCode = carConfigCode;
	}

	public void setCarImgUrl(String carImgUrl) {
		this.carImgUrl = carImgUrl;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setCarSimpleName(String carSimpleName) {
		this.carSimpleName = carSimpleName;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public void setCar_sn(String car_sn) {
		this.car_sn = car_sn;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setSmallImg(String smallImg) {
		this.smallImg = smallImg;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Unlike CarInfoDetail's version, this ends at the closing brace with no super call, so
	 * BaseModel's own text is not included.
	 */
	@Override
	public String toString() {
		return "CarInfoModel{" +
				"id=" + id +
				", \ncar_id='" + car_id + '\'' +
				", \ncar_sn='" + car_sn + '\'' +
				", \ncarSimpleName='" + carSimpleName + '\'' +
				", \ncarName='" + carName + '\'' +
				", \ncarImgUrl='" + carImgUrl + '\'' +
				", \nsmallImg='" + smallImg + '\'' +
				", \nbluetoochName='" + bluetoochName + '\'' +
				", \nisDefault=" + isDefault +
				", \nbluetoochCommandPwd='" + bluetoochCommandPwd + '\'' +
				", \nbluetoochMac='" + bluetoochMac + '\'' +
				", \nuserId=" + userId +
				", \ncarConfigCode=" + carConfigCode +
				'}';
	}
}
