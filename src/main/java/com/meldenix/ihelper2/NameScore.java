/*
 * A mutable pair of a name and a float score, with public fields and no validation.
 */
package com.meldenix.ihelper2;

public final class NameScore { //名字和评分

        public String name;
        public float score;

        public NameScore(String name,float score) {
                this.name = name;
                this.score = score;
        }
}
