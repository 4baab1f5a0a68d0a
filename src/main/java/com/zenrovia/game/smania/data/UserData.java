/*
 * Holds account fields: a device type, a version, three long date fields, a unique number and four
 * strings. The numeric fields are kept packed through ClbUtil and Applet.testValue. SaveData and
 * LoadData write and read them through ClbRms in one fixed order, the six numeric fields first and
 * then each string as a short length followed by its bytes. Neither method opens or closes a
 * record, so the caller must have one open, and both return 1 in every case.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;

public class UserData {
	// game infos
	private byte deviceType;		// encrypted var
    private short version;			// encrypted var
    private long regInitDate;		// encrypted var
    private long loginLast;			// encrypted var
    private long logoutLast;		// encrypted var
    private long uniqueNum;			// encrypted var

	// user strings
    public String id;
    public String nickName;
    public String pushId;
    public String lang;

	public UserData(){}

	/**
	 * Must run (or LoadData must succeed) before SaveData, because the strings start null and
	 * id.getBytes() would throw NullPointerException.
	 */
	public void initialize(){
		SetDeviceType((byte)0);
		SetVersion((short)0);
		SetRegInitDate(0);
		SetLoginLast(0);
		SetLogoutLast(0);
		SetUniqueNum(0);

		id = "";
		nickName = "";
		pushId = "";
		lang = "";
	}

    public int SaveData(){
    	// Writes the packed fields as stored, and LoadData assigns them back unchanged, so the
    	// packed form survives the round trip.
    	ClbRms.writeByte(deviceType);
		ClbRms.writeShort(version);

    	ClbRms.writeLong(regInitDate);
    	ClbRms.writeLong(loginLast);
    	ClbRms.writeLong(logoutLast);
    	ClbRms.writeLong(uniqueNum);

    	// Uses the platform default charset, as does new String(bytes) in LoadData, so reading
    	// back gives the same text only under the same default.
    	byte[] bytes = id.getBytes();
    	ClbRms.writeShort((short)bytes.length);
    	ClbRms.writeByteArray(bytes, 0, bytes.length);

    	bytes = nickName.getBytes();
    	ClbRms.writeShort((short)bytes.length);
    	ClbRms.writeByteArray(bytes, 0, bytes.length);

    	bytes = pushId.getBytes();
    	ClbRms.writeShort((short)bytes.length);
    	ClbRms.writeByteArray(bytes, 0, bytes.length);

    	bytes = lang.getBytes();
    	ClbRms.writeShort((short)bytes.length);
    	ClbRms.writeByteArray(bytes, 0, bytes.length);

    	return 1;
    }

    public int LoadData(){
    	deviceType = ClbRms.readByte();
    	version = ClbRms.readShort();

    	regInitDate = ClbRms.readLong();
    	loginLast = ClbRms.readLong();
    	logoutLast = ClbRms.readLong();
    	uniqueNum = ClbRms.readLong();

    	// Each string is read as a short length and then that many bytes, mirroring SaveData;
    	// reading in any other order misaligns every later field.
    	int len = ClbRms.readShort();
    	byte[] bytes = new byte[len];
    	ClbRms.readByteArray(bytes, 0, len);
    	id = new String(bytes);

    	len = ClbRms.readShort();
    	bytes = new byte[len];
    	ClbRms.readByteArray(bytes, 0, len);
    	nickName = new String(bytes);

    	len = ClbRms.readShort();
    	bytes = new byte[len];
    	ClbRms.readByteArray(bytes, 0, len);
    	pushId = new String(bytes);

    	len = ClbRms.readShort();
    	bytes = new byte[len];
    	ClbRms.readByteArray(bytes, 0, len);
    	lang = new String(bytes);

    	return 1;
    }

	// getter and setter
	public byte GetDeviceType(){
		// Each getter unpacks its field with the same Applet.testValue its setter packed it with.
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, deviceType);
	}

	public void SetDeviceType(byte _type){
		deviceType = ClbUtil.PackValueCipher(Applet.testValue, _type);
	}

	public short GetVersion(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, version);
	}

	public void SetVersion(short _version){
		version = ClbUtil.PackValueCipher(Applet.testValue, _version);
	}

	public long GetRegInitDate(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, regInitDate);
	}

	public void SetRegInitDate(long _date){
		regInitDate = ClbUtil.PackValueCipher(Applet.testValue, _date);
	}

	public long GetLoginLast(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, loginLast);
	}

	public void SetLoginLast(long _date){
		loginLast = ClbUtil.PackValueCipher(Applet.testValue, _date);
	}

	public long GetLogoutLast(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, logoutLast);
	}

	public void SetLogoutLast(long _date){
		logoutLast = ClbUtil.PackValueCipher(Applet.testValue, _date);
	}

	public long GetUniqueNum(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, uniqueNum);
	}

	public void SetUniqueNum(long _num){
		uniqueNum = ClbUtil.PackValueCipher(Applet.testValue, _num);
	}
}
