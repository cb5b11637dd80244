// Part of the stand-in runtime in stubs/ (see README): an external application a model could talk to;
// these models use none.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
