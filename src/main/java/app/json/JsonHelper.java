/*
 * Bridges Gson's streaming reader and writer to the JsonElement tree, and adapts any Appendable
 * into a Writer. Reading turns low-level exceptions into Gson's unchecked JsonSyntaxException or
 * JsonIOException, and treats input with no tokens as JSON null. Writing hands the element to
 * Gson's built-in element adapter. The Appendable adapter forwards every write straight to its
 * target and wraps char arrays in a reusable CharSequence view instead of building a String for
 * each write.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public abstract class JsonHelper {
    public static JsonElement readJsonElement(com.google.gson.stream.JsonReader reader) {
        // Stays true until peek returns, so an EOFException from peek means no tokens at all,
        // while one thrown during the read means the input ended inside a value.
        boolean isEmpty = true;

        JsonElement element;
        try {
            reader.peek();
            // Cleared only after peek succeeds, so the flag records whether any token exists
            // before the full read starts.
            isEmpty = false;
            element = (JsonElement)TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // an empty document reads as JSON null, a truncated one is a syntax error
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }

            element = JsonNull.INSTANCE;
            return element;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // Any other I/O failure becomes Gson's unchecked JsonIOException, so this method needs
            // no throws clause.
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            // A number token that cannot be parsed is reported as bad JSON syntax, not as a raw
            // NumberFormatException.
            throw new JsonSyntaxException(e);
        }

        return element;
    }

    public static void writeJsonElement(JsonElement jsonElement, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(jsonWriter, jsonElement);
    }

    public static Writer toWriter(Appendable appendable) {
        // Returns the argument itself when it is already a Writer, so no wrapper is added; a
        // StringBuilder, for example, gets wrapped.
        return appendable instanceof Writer ? (Writer)appendable : new JsonHelper.AppendableWriter(appendable);
    }

    private static final class AppendableWriter extends Writer {
        private final JsonHelper.AppendableWriter.CharBuffer buffer;
        private final Appendable target;

        AppendableWriter(Appendable target) {
            this.buffer = new JsonHelper.AppendableWriter.CharBuffer();
            this.target = target;
        }

        public void write(char[] chars, int offset, int length) throws IOException {
            this.buffer.setChars(chars);
            // Appendable.append takes start and end indices, so the end is offset plus length; for
            // example, offset 2 and length 3 append chars 2 to 4.
            this.target.append(this.buffer, offset, length + offset);
        }

        /**
         * Nothing is buffered here, so flush and close have nothing to do, and closing leaves the
         * target open.
         */
        public void flush() {
        }

        public void close() {
        }

        public void write(int i) throws IOException {
            this.target.append((char)i);
        }

        public Writer append(CharSequence charSequence) throws IOException {
            this.target.append(charSequence);
            return this;
        }

        public Writer append(CharSequence charSequence, int start, int end) throws IOException {
            this.target.append(charSequence, start, end);
            return this;
        }

        public void write(String str, int offset, int length) throws IOException {
            // Fails fast on a null string, because Appendable.append would otherwise append the
            // text "null".
            Objects.requireNonNull(str);
            this.target.append(str, offset, length + offset);
        }

        /**
         * Mutable CharSequence view over the array passed to the latest write; it reads that array
         * in place, so it shows whatever the caller's array holds.
         */
        private static class CharBuffer implements CharSequence {
            private char[] chars;
            private String cachedString;

            void setChars(char[] chars) {
                this.chars = chars;
                this.cachedString = null;
            }

            public char charAt(int i) {
                return this.chars[i];
            }

            public int length() {
                // Length is the whole array, not the written range; the range comes from the start
                // and end passed to append.
                return this.chars.length;
            }

            public CharSequence subSequence(int start, int end) {
                return new String(this.chars, start, end - start);
            }

            public String toString() {
                // Builds the String once per array and caches it; setChars clears the cache so
                // that a new array is never shown with the old text.
                if(this.cachedString == null) {
                    this.cachedString = new String(this.chars);
                }

                return this.cachedString;
            }
        }
    }
}
