/*
 * WalletBackedBankItem reads these fields and loads logo as an image URI.
 */
package com.fenvonex.tuyou.customer.data;

/** A bank that the wallet can send money to. */
public class Banks {
	public String bankCode, bankNameCN, logo;
}
