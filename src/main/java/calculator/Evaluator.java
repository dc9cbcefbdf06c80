/*
 * Evaluates arithmetic text by recursive descent, with parseSum calling parseProduct calling
 * parseFactor, and parentheses calling back into parseSum. All three share one cursor, position,
 * and each reads characters from it and leaves it on the first character it cannot use. evaluate
 * runs one pass from index 0 and rejects any text left over. format is independent and only turns
 * a result into display text.
 */
package calculator;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates a typed calculator expression: decimal numbers, + − × ÷ (also - * /) with the usual
 * precedence, unary signs and parentheses. A malformed expression throws IllegalArgumentException,
 * a division by zero ArithmeticException.
 */
public final class Evaluator {
    private final String expression;
    /**
     * Index of the next unread character; only moves forward, and starts at 0 in each new
     * instance.
     */
    private int position;

    private Evaluator(String expression) {
        this.expression = expression;
    }

    public static BigDecimal evaluate(String expression) {
        Evaluator evaluator = new Evaluator(expression);
        BigDecimal value = evaluator.parseSum();
        // parseSum stops silently at anything it cannot use, so this catches leftovers: "2)"
        // parses 2, leaves position 1 and throws "Unexpected ')' at 1". Spaces are never skipped,
        // so "1 + 2" fails here at index 1.
        if (evaluator.position != expression.length()) {
            throw new IllegalArgumentException("Unexpected '" + expression.charAt(evaluator.position) + "' at " + evaluator.position);
        }
        return value;
    }

    /**
     * Plain decimal text of a result, without trailing zeros; very large or very small values are
     * written with an exponent.
     */
    public static String format(BigDecimal value) {
        // Rounding to 16 digits first trims long quotients: 1÷3 printed this way is
        // 0.3333333333333333. Stripping 100 gives 1E+2, which toPlainString below writes back as
        // "100".
        BigDecimal stripped = value.round(MathContext.DECIMAL64).stripTrailingZeros();
        // Zero returns "0" directly, whatever scale it carries.
        if (stripped.signum() == 0) {
            return "0";
        }
        // Only at 1e15 and up, or below 1e-10, does toString use an exponent, e.g. "2E+15" or
        // "1E-11".
        if (stripped.abs().compareTo(new BigDecimal("1e15")) >= 0 || stripped.abs().compareTo(new BigDecimal("1e-10")) < 0) {
            return stripped.toString();
        }
        return stripped.toPlainString();
    }

    private BigDecimal parseSum() {
        BigDecimal value = parseProduct();
        // Looping instead of recursing keeps subtraction left-associative: "8-3-2" is (8-3)-2 = 3.
        while (position < expression.length()) {
            char operator = expression.charAt(position);
            if (operator == '+') {
                position++;
                value = value.add(parseProduct());
            } else if (operator == '−' || operator == '-') {
                position++;
                value = value.subtract(parseProduct());
            } else {
                break;
            }
        }
        return value;
    }

    private BigDecimal parseProduct() {
        BigDecimal value = parseFactor();
        while (position < expression.length()) {
            char operator = expression.charAt(position);
            if (operator == '×' || operator == '*') {
                position++;
                value = value.multiply(parseFactor());
            } else if (operator == '÷' || operator == '/') {
                position++;
                BigDecimal divisor = parseFactor();
                if (divisor.signum() == 0) {
                    throw new ArithmeticException("Division by zero");
                }
                // Exact division would throw for 1÷3; the 34-digit context gives a rounded
                // quotient instead.
                value = value.divide(divisor, MathContext.DECIMAL128);
            } else {
                break;
            }
        }
        return value;
    }

    private BigDecimal parseFactor() {
        if (position >= expression.length()) {
            throw new IllegalArgumentException("Expression ends too early");
        }
        char c = expression.charAt(position);
        if (c == '+') {
            position++;
            return parseFactor();
        }
        if (c == '−' || c == '-') {
            position++;
            // Signs recurse before any operator is read, so "--2" is 2 and "-2×3" is (-2)×3.
            return parseFactor().negate();
        }
        if (c == '(') {
            position++;
            BigDecimal value = parseSum();
            if (position >= expression.length() || expression.charAt(position) != ')') {
                throw new IllegalArgumentException("Missing ')'");
            }
            position++;
            return value;
        }
        int start = position;
        while (position < expression.length()
                && (Character.isDigit(expression.charAt(position)) || expression.charAt(position) == '.')) {
            position++;
        }
        if (start == position) {
            throw new IllegalArgumentException("Number expected at " + start);
        }
        // Only an uppercase E starts an exponent; "1e5" stops at 'e' and fails in evaluate. "1E"
        // with no digits reaches BigDecimal below and is rejected there.
        if (position < expression.length() && expression.charAt(position) == 'E') {
            position++;
            if (position < expression.length() && (expression.charAt(position) == '+' || expression.charAt(position) == '-')) {
                position++;
            }
            while (position < expression.length() && Character.isDigit(expression.charAt(position))) {
                position++;
            }
        }
        // BigDecimal rejects a number such as "1.2.3" or a lone "."
        try {
            return new BigDecimal(expression.substring(start, position));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed number at " + start, e);
        }
    }
}
