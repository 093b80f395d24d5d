package core;

/** A when without else found no branch. */
public class NoBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
}
