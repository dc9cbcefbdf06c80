/*
 * Holds one part of speech with its list of definitions. Each inner Definitions pairs definition
 * text with an example, and every field starts as an empty string or empty list, so a freshly
 * built object returns no nulls.
 */
package com.bo.ios.launcher.model;

import java.util.ArrayList;

public class DictionaryMeaning {
    private String partOfSpeech;
    private ArrayList<Definitions> definitions;

    public DictionaryMeaning() {
        partOfSpeech = "";
        definitions = new ArrayList<>();
    }

    public ArrayList<Definitions> getDefinitions() {
        return definitions;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    /**
     * As an inner, non-static class, an instance can only be created through an enclosing
     * DictionaryMeaning.
     */
    public class Definitions {
        private String definition;
        private String example;

        public Definitions() {
            definition = "";
            example = "";
        }

        public String getDefinition() {
            return definition;
        }

        public String getExample() {
            return example;
        }
    }
}
