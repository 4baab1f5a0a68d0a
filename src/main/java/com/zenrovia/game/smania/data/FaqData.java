package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.lib.ClbRms;

public class FaqData {
	public int order=0;
	public long questDate=0;
	public long ansDate=0;
	public String question="";
	public String answer="";

 /**
  * Record layout: order as int, then two longs. Question and answer follow, each as one unsigned length
  * byte and then at most 255 of its bytes. getBytes uses the platform default charset, which is also what
  * LoadData decodes with.
  */
 public void SaveData()
 {
	ClbRms.writeInt(order);
	ClbRms.writeLong(questDate);
	ClbRms.writeLong(ansDate);
	byte[] temp;
	byte[] bLen = new byte[1];
	
	temp = question.getBytes();
	int len = Math.min(temp.length, 255);
	bLen[0] = (byte)len;
	ClbRms.writeByte(bLen[0]);
	ClbRms.writeByteArray(temp, 0, len);
	
	temp = answer.getBytes();
	len = Math.min(temp.length, 255);
	bLen[0] = (byte)len;
	ClbRms.writeByte(bLen[0]);
	ClbRms.writeByteArray(temp, 0, len);
 }

 public void LoadData() 
 {
 	// Must read in exactly the order SaveData writes.
 	order = ClbRms.readInt();
	questDate = ClbRms.readLong();
	ansDate = ClbRms.readLong();
	
	byte[] bAlias;
	int readLen;
	
	// This one-byte length must stay in step with SaveData's one-byte prefix.
	readLen = ClbRms.readByte() & 0xFF;
	bAlias = new byte[readLen];
	ClbRms.readByteArray(bAlias, 0, readLen);
	question = new String(bAlias);
	
	readLen = ClbRms.readByte() & 0xFF;
	bAlias = new byte[readLen];
	ClbRms.readByteArray(bAlias, 0, readLen);
	answer = new String(bAlias);

 }
 
 public void Copy( FaqData cpy ) {
 	order = cpy.order;
 	questDate = cpy.questDate;
 	ansDate = cpy.ansDate;
 	question = cpy.question;
 	answer = cpy.answer;
 }
}
