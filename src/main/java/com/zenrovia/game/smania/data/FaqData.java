package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.lib.ClbRms;

public class FaqData {
	public int order=0;
	public long questDate=0;
	public long ansDate=0;
	public String question="";
	public String answer="";

 /**
  * Record layout: order as int, then two longs. Question and answer follow, each as one length
  * byte and then its bytes. getBytes uses the platform default charset, which is also what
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
	bLen[0] = (byte)temp.length;
	ClbRms.writeByte(bLen[0]);
	ClbRms.writeByteArray(temp, 0, temp.length);
	
	temp = answer.getBytes();
	bLen[0] = (byte)temp.length;
	ClbRms.writeByte(bLen[0]);
	ClbRms.writeByteArray(temp, 0, temp.length);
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
	readLen = ClbRms.readByte();
	bAlias = new byte[readLen];
	ClbRms.readByteArray(bAlias, 0, readLen);
	question = new String(bAlias);
	
	readLen = ClbRms.readByte();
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
