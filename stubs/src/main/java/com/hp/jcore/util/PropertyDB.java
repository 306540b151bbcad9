/* Stand-in for the platform's property database: the drivers only hold it. */
package com.hp.jcore.util;

import java.util.Properties;

public class PropertyDB extends Properties {
}
