/*
 * Evaluates an infix arithmetic string in two passes. evaluate first marks unary minus signs with
 * '~' so they stay inside operands; evaluatePostfix then has toPostfix turn the text into postfix
 * tokens on the evaluate stack, using the operators stack to order them by priority, and reduces
 * those tokens pairwise through DecimalMath. Both stacks are instance state filled during one
 * evaluation, so evaluate builds a fresh instance for every call, and any exception along the way
 * leaves the result NaN.
 */
package com.dorbelia.mobile.utility;

import java.util.Collections;
import java.util.Stack;

/**
 * Evaluates arithmetic expressions with + - * / and parentheses.
 */

public class ExpressionCalculator {

    private Stack<String> evaluate = new Stack<String>();
    private Stack<Character> operators = new Stack<Character>();
    /**
     * Indexed by operator char minus 40, covering '(' (40) through '/' (47): '+' and '-' rank 1,
     * '*' and '/' rank 2, '(' ranks 0 so nothing is popped past it, and the ',' sentinel ranks -1.
     */
    private int priority[] = {0, 3, 2, 1, -1, 1, 0, 2};//运算符优先级
    //ASCII:   ( ) * + , - . /
    public static double evaluate(String expression) {
        ExpressionCalculator ec = new ExpressionCalculator();
        double rt = Double.NaN; //Not a Number
        try {
            // Only expressions with an operator get unary minus marking; markUnaryMinus reads
            // equArray[0], so an empty expression would throw there, but such input never
            // reaches it.
            if (expression.contains("*") || expression.contains("/")
                    || expression.contains("+") || expression.contains("-")) {
                expression = markUnaryMinus(expression);
            }
            rt = ec.evaluatePostfix(expression);
        } catch (Exception e) {
            // invalid expression: result stays NaN
        }
        return rt;
    }

    /**
     * A '-' at the start or right after + - * / ( E e becomes '~', which isOperator rejects, so it
     * stays part of the following number; the E/e case keeps exponents such as 1e-5 whole, and
     * "2*-3" becomes "2*~3".
     */
    private static String markUnaryMinus(String equation) {
        char[] equArray = equation.toCharArray();
        char lastChar;
        for (int ci = 0; ci < equArray.length; ci++) {
            if (equArray[ci] == '-') {
                if (ci == 0) {
                    equArray[ci] = '~';
                } else {
                    lastChar = equArray[ci - 1];
                    if (lastChar == '+'
                            || lastChar == '-'
                            || lastChar == '*'
                            || lastChar == '/'
                            || lastChar == '('
                            || lastChar == 'E'
                            || lastChar == 'e')
                        equArray[ci] = '~';
                }
            }
        }
        // A leading '~' is turned back into '-' behind a "0", so "-3+2" becomes "0-3+2" and is
        // evaluated as a plain subtraction.
        if (equArray[0] == '~') {
            equArray[0] = '-';
            equation = "0" + new String(equArray);
        } else {
            equation = new String(equArray);
        }
        return equation;
    }

    /**
     * 计算后缀表达式
     * 　把中缀表达式转成后缀表达式后进行计算.
     *
     * @param equation 要计算的中缀表达式
     * @return
     */
    public double evaluatePostfix(String equation) {
        Stack<String> calculate = new Stack<String>();
        toPostfix(equation);
        String s = null;
        // toPostfix pushed tokens in postfix order with the first at the bottom; reversing lets
        // pop return them front to back. Example: "2*(3+4)" yields 2 3 4 + *, which reduces to
        // 14.0.
        Collections.reverse(evaluate);
        while (!evaluate.isEmpty()) {
            s = evaluate.pop();
            if (!isOperator(s.charAt(0))) { //取出的字符串不是运算符,即数字字符串
                calculate.push(s.replace("~", "-")); //压入取出的数字字符串
            } else { //取出了运算符
                // With fewer than two operands on the stack this throws EmptyStackException, which
                // evaluate turns into NaN.
                String second = calculate.pop(); //从看计算堆栈取出右操作数
                String first = calculate.pop();
                second = second.replace("~", "-");
                first = first.replace("~", "-");
                first = applyOperator(first, second, s.charAt(0));
                calculate.push(first);
            }
        }
        return Double.valueOf(calculate.pop());
    }

    /**
     * 转换成后缀表达式
     * 　将中缀表达式转成后缀表达式,结果压入计算堆栈evaluate
     *
     * @param equation 要转换的中缀表达式
     */
    private void toPostfix(String equation) {
        // ',' acts as a bottom sentinel with the lowest priority, so the popping loops stop at it
        // instead of emptying the stack.
        operators.push(',');
        char[] equArray = equation.toCharArray();
        char currentChar, topOperator;
        int start = 0, length = 0;

        for (int ci = 0; ci < equArray.length; ci++) {//Equation looping
            currentChar = equArray[ci];//操作符
            if (isOperator(currentChar)) {
                if (length > 0) {
                    evaluate.push(new String(equArray, start, length));
                }
                topOperator = operators.peek();
                //以下判断是否需要入栈
                if (currentChar == ')') { //取出直到'('的所有运算符
                    // Without a matching '(' this pops the sentinel too and then throws on the
                    // empty stack.
                    while (operators.peek() != '(') { //从运算符堆栈持续取出运算符并压入计算堆栈中
                        evaluate.push(String.valueOf(operators.pop())); //得到后缀表达式
                    }
                    operators.pop(); //弹出'('
                } else { //以下是操作符号入栈的规则
                    // Pops while the top operator ranks at least as high as the current one, which
                    // makes equal priorities left-associative: "8-3-2" becomes 8 3 - 2 -, giving
                    // 3.0.
                    while (currentChar != '(' // 左括号,优先级最低(这里这样定义,把中缀表达式转为后缀表达式, 当左括号入栈后 只有等待遇到右括号时才弹出此左括号,其他任何符号入栈都是会使优先级高的先出栈,使优先级高的运算先执行)
                            && topOperator != ','// 最低优先级
                            && hasHigherOrEqualPriority(currentChar, topOperator))//如果要入栈的符号优先级小于等于栈顶符号优先级
                    { //则弹出栈顶的运算符,加入后缀表达式栈.
                        evaluate.push(String.valueOf(operators.pop())); //得到后缀表达式
                        //取下一个优先级高的运算符.
                        topOperator = operators.peek();
                    }
                    operators.push(currentChar);//当前运算符入栈
                }
                start = ci + 1;
                length = 0;
            } else {//操作数
                length++;
            }
        }
        // Pushes the trailing operand when the text does not end with an operator or ')'.
        if (length > 1 || (length == 1 && !isOperator(equArray[start]))) {
            evaluate.push(new String(equArray, start, length));
        }
        //已经处理完表达式,清空运算符栈,似乎中缀表达式错误这里可能会抛异常
        while (operators.peek() != ',') {
            evaluate.push(String.valueOf(operators.pop()));
        }
    }

    private boolean isOperator(char c) {
        return ((c == '+')
                || (c == '-')
                || (c == '*')
                || (c == '/')
                || (c == '(')
                || (c == ')'));
    }

    public boolean hasHigherOrEqualPriority(char c1, char c2) {
        // True when c2's priority is at least c1's; both chars must lie between '(' and '/' or the
        // index falls outside the array.
        return (priority[c2 - 40] >= priority[c1 - 40]);
    }

    private String applyOperator(String first, String second, char operator) {
        String result = "";
        switch (operator) {
            case '-':
                result = String.valueOf(DecimalMath.subtract2(first, second));
                break;
            case '+':
                result = String.valueOf(DecimalMath.add2(first, second));
                break;
            case '*':
                result = String.valueOf(DecimalMath.multiply2(first, second));
                break;
            case '/':
                result = String.valueOf(DecimalMath.divide2(first, second));
                break;
            default:
        }
        return result;
    }
}
