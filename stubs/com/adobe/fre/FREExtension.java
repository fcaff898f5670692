// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: the runtime
// loads an FREExtension and asks it for contexts.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String type);

    void dispose();
}
