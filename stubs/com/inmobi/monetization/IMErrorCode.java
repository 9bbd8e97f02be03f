// Stand-in for InMobi's old SDK (not served here): the error a banner request reports.
package com.inmobi.monetization;

public enum IMErrorCode {
	NO_FILL
}
