package a.a.a.a.a.g;

/**
 * The state value that a QuestionConverters instance carries; it holds nothing of its own.
 */
public final class b_2 {
}
