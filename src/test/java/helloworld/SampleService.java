/*
 * Gives the dispatch tests methods whose parameters are two ints, a boolean, an interface (List),
 * a supertype (CharSequence), or nothing, so each conversion rule has a target.
 */
package helloworld;

import com.norlario.util.House;

import java.util.ArrayList;
import java.util.List;

/** A bean of the tests' own in the Default context. */
public class SampleService {
    public int add(int a, int b) {
        return a + b;
    }

    public boolean not(boolean b) {
        return !b;
    }

    public int size(List<?> items) {
        return items.size();
    }

    public String hello() {
        return "hello";
    }

    public String echo(String text) {
        return text;
    }

    public String text(CharSequence text) {
        // Answers "none" for null, which the invoke2 test uses to confirm that a null argument
        // reached the method.
        return (text == null) ? "none" : text.toString();
    }

    public List<House> houses() {
        List<House> houses = new ArrayList<House>();
        houses.add(new House("n1", "a1"));
        houses.add(new House("n2", "a2"));
        return houses;
    }
}
