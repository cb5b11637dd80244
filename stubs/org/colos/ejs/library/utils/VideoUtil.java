// Part of the stand-in runtime in stubs/ (see README): plain stand-in; these models use no video tool.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
