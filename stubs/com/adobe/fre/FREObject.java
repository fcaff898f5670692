// Stand-in for the AIR runtime's Java API (com.adobe.fre): an ActionScript value passed to or
// returned from a function.
package com.adobe.fre;

public class FREObject {

    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    /**
     * Unlike the AIR runtime, which throws FREWrongThreadException for calls made off its thread,
     * this stub never checks the thread.
     */
    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public String getAsString() throws FRETypeMismatchException, FREWrongThreadException {
        return as(String.class);
    }

    public int getAsInt() throws FRETypeMismatchException, FREWrongThreadException {
        return as(Number.class).intValue();
    }

    public double getAsDouble() throws FRETypeMismatchException, FREWrongThreadException {
        return as(Number.class).doubleValue();
    }

    public boolean getAsBool() throws FRETypeMismatchException, FREWrongThreadException {
        return as(Boolean.class);
    }

    private <T> T as(Class<T> type) throws FRETypeMismatchException {
        if (!type.isInstance(value)) {
            throw new FRETypeMismatchException();
        }
        return type.cast(value);
    }
}
