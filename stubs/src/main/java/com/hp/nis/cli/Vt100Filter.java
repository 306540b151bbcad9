/* Stand-in for the platform's filter that strips VT100 control sequences from CLI output. */
package com.hp.nis.cli;

public class Vt100Filter {
}
