package com.alretia.android.models;

/**
 * Address ids, card fields, coupon code and installment id gathered for one payment.
 */
public class PaymentInfo
{
	public Integer shipAddressID;
	public Integer billAddressID;
	public String cardNumber;
	public String cvc2;
	public String expireMonth;
	public String expireYear;
	public String couponCode;
	public String installmentID;
}
