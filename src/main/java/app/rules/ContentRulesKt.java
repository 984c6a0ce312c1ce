/*
 * Builds, for one screen, lists of resolved configuration values in four groups: primary,
 * secondary, tertiary and fallback. Each method rejects levels at or above ContentLevel.LIMIT,
 * picks a fixed list of (rule key, Action) pairs according to the level, and hands each pair with
 * the level and mode to CurrencyV2Helper.resolveRule, keeping the non-null results in list order.
 * The methods share no state, and every call builds fresh provider objects bound to the given
 * screen. Primary and tertiary force ResolveMode.UNIQUE for the level the mapping sends to case 1,
 * while secondary and fallback always pass the caller's mode through unchanged.
 */
package app.rules;

import app.action.ContentLevel;
import app.model.*;
import app.providers.FallbackRuleProvider;
import app.providers.PrimaryRuleProvider;
import app.providers.SecondaryRuleProvider;
import app.providers.WhenMappings;
import app.resolve.ResolveMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import uifunc.Action;

/**
 * Holds only static methods; it is abstract, so it is never instantiated, and callers use the
 * methods directly.
 */
public abstract class ContentRulesKt {
    /**
     * Returns a new ArrayList on every call, possibly empty, with at most one value per pair in
     * the chosen list. A null screen fails first in checkNotNullParameter with a
     * NullPointerException; a null level then fails at compareTo.
     */
    public static final ArrayList<ConfigValue> collectPrimaryRules(ScreenDependencies screen, ContentLevel level, ResolveMode mode) {
        List nameValue;
        Intrinsics.checkNotNullParameter(screen, "<this>");
        // levels from LIMIT upwards are not supported
        if (level.compareTo(ContentLevel.LIMIT) >= 0) {
            // Enum compareTo compares ordinals, so LIMIT itself and every constant declared after
            // it end up here, with the message "Failed requirement.".
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The mapping array turns the level's ordinal into a case number. Only the level mapped to
        // 1 overrides mode, so for that level the caller's mode is ignored and every resolveRule
        // call below gets UNIQUE.
        switch (WhenMappings.$EnumSwitchMapping$0[level.ordinal()]) {
            case 1:
                mode = ResolveMode.UNIQUE;
                break;
        }
        // Uses the same mapping as the switch above, so the mode override and the choice of list
        // always go together.
        switch (WhenMappings.$EnumSwitchMapping$0[level.ordinal()]) {
            case 1:
                // Both lists hold 22 pairs. This one has SizeValue, ColorValue and FontValue,
                // which the default list lacks, and it lacks IconValue, CountValue and
                // EnabledValue. Keys present in both lists are bound to differently constructed
                // providers.
                nameValue = GeneralUtils.listOf((Object[]) new Pair[]{new Pair(NameValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 18)), new Pair(ModeValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 29)), new Pair(IdentifierValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 10)), new Pair(LabelValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 16)), new Pair(DescriptionValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 17)), new Pair(ActionValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 18)), new Pair(StringValueAlt.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 19)), new Pair(NoteValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 20)), new Pair(SizeValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 21)), new Pair(TextValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 8)), new Pair(TitleValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 9)), new Pair(WidthValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 10)), new Pair(OffsetValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 11)), new Pair(TagValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 12)), new Pair(SlotValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 13)), new Pair(ColorValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 14)), new Pair(FontValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 15)), new Pair(ShapeValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 16)), new Pair(BooleanValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 17)), new Pair(SpacingValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 19)), new Pair(GroupValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 20)), new Pair(ListValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 21))});
                break;
            default:
                nameValue = GeneralUtils.listOf((Object[]) new Pair[]{new Pair(NameValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 22)), new Pair(ModeValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 23)), new Pair(IdentifierValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 24)), new Pair(LabelValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 25)), new Pair(DescriptionValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 26)), new Pair(ActionValue.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 27)), new Pair(StringValueAlt.INSTANCE.ruleKey(), new PaymentSheetHandler(screen, 28)), new Pair(NoteValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 0)), new Pair(TextValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 1)), new Pair(TitleValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 2)), new Pair(WidthValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 3)), new Pair(OffsetValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 4)), new Pair(TagValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 5)), new Pair(SlotValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 6)), new Pair(ShapeValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 7)), new Pair(BooleanValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 8)), new Pair(SpacingValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 9)), new Pair(GroupValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 11)), new Pair(ListValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 12)), new Pair(IconValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 13)), new Pair(CountValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 14)), new Pair(EnabledValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 15))});
                break;
        }
        // The pairs are walked in list order, so the result keeps that order; with 22 pairs and,
        // say, 5 null resolutions, 17 values come back.
        Iterable iterable = (Iterable) nameValue;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        // keep only the rules that resolve for this level and mode
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            // component1 must be a RuleKey and component2 an Action, or the casts throw
            // ClassCastException. That is why every provider placed in the lists has to be usable
            // as an Action.
            ConfigValue configValueResolveRule = CurrencyV2Helper.resolveRule(level, mode, (RuleKey) pair.component1(), (Action) pair.component2());
            if (configValueResolveRule != null) {
                arrayList.add(configValueResolveRule);
            }
        }
        return arrayList;
    }

    /**
     * Follows the same steps as the primary collector but never overrides mode, so the caller's
     * mode reaches every resolveRule call.
     */
    public static final ArrayList<ConfigValue> collectSecondaryRules(ScreenDependencies screen, ContentLevel level, ResolveMode mode) {
        List listOf;
        Intrinsics.checkNotNullParameter(screen, "<this>");
        if (level.compareTo(ContentLevel.LIMIT) >= 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (WhenMappings.$EnumSwitchMapping$0[level.ordinal()]) {
            case 1:
                // The case-1 level gets only 7 keys, a subset of the wider default list below.
                listOf = GeneralUtils.listOf((Object[]) new Pair[]{new Pair(IdValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 2)), new Pair(UrlValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 13)), new Pair(LongStableValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 20)), new Pair(LongValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 21)), new Pair(ScoreValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 22)), new Pair(WeightValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 23)), new Pair(PairListValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 24))});
                break;
            default:
                // The default branch splits again, on whether the level lies in the inclusive
                // range from FIRST_RANGE_START to FIRST_RANGE_END.
                ContentLevel firstRangeStart = ContentLevel.FIRST_RANGE_START;
                // levels outside the first range get the full rule set
                if (level.compareTo(ContentLevel.FIRST_RANGE_END) > 0 || level.compareTo(firstRangeStart) < 0) {
                    // Has 15 pairs, including OrderValue and MappedListValue, which neither other
                    // secondary list contains.
                    listOf = GeneralUtils.listOf((Object[]) new Pair[]{new Pair(IdValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 4)), new Pair(UrlValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 5)), new Pair(LongStableValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 6)), new Pair(LongValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 7)), new Pair(ScoreValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 8)), new Pair(OrderValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 9)), new Pair(WeightValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 10)), new Pair(PairListValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 11)), new Pair(MappedListValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 12)), new Pair(ValueText.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 14)), new Pair(KeyValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 15)), new Pair(LevelValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 16)), new Pair(ShortValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 17)), new Pair(StringValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 18)), new Pair(PriorityValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 19))});
                } else {
                    // In-range levels get 13 pairs, with neither OrderValue nor MappedListValue.
                    // Unlike the other secondary lists, this one mixes PrimaryRuleProvider and
                    // SecondaryRuleProvider instances.
                    listOf = GeneralUtils.listOf((Object[]) new Pair[]{new Pair(IdValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 25)), new Pair(UrlValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 26)), new Pair(LongStableValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 22)), new Pair(LongValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 23)), new Pair(ScoreValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 24)), new Pair(WeightValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 25)), new Pair(PairListValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 26)), new Pair(KeyValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 27)), new Pair(ValueText.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 28)), new Pair(ShortValue.INSTANCE.ruleKey(), new PrimaryRuleProvider(screen, 29)), new Pair(StringValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 0)), new Pair(PriorityValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 1)), new Pair(LevelValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 3))});
                }
                break;
        }
        // The same filtering loop as in the primary collector; the result order follows whichever
        // of the three lists was chosen.
        Iterable iterable = (Iterable) listOf;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            ConfigValue configValueResolveRule = CurrencyV2Helper.resolveRule(level, mode, (RuleKey) pair.component1(), (Action) pair.component2());
            if (configValueResolveRule != null) {
                arrayList.add(configValueResolveRule);
            }
        }
        return arrayList;
    }

    /**
     * Applies the same mode override as the primary collector, so the case-1 level always resolves
     * with UNIQUE.
     */
    public static final ArrayList<ConfigValue> collectTertiaryRules(ScreenDependencies screen, ContentLevel level, ResolveMode mode) {
        List listOf;
        Intrinsics.checkNotNullParameter(screen, "<this>");
        if (level.compareTo(ContentLevel.LIMIT) >= 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (WhenMappings.$EnumSwitchMapping$0[level.ordinal()]) {
            case 1:
                mode = ResolveMode.UNIQUE;
                break;
        }
        switch (WhenMappings.$EnumSwitchMapping$0[level.ordinal()]) {
            case 1:
                // Only StringListValue is resolved here, so the result holds at most one value.
                listOf = GeneralUtils.listOf(new Pair(StringListValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 27)));
                break;
            default:
                // Adds ExtraValue next to StringListValue, giving at most two values.
                // StringListValue is bound to a differently constructed provider than in the
                // case-1 list.
                listOf = GeneralUtils.listOf((Object[]) new Pair[]{new Pair(StringListValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 28)), new Pair(ExtraValue.INSTANCE.ruleKey(), new SecondaryRuleProvider(screen, 29))});
                break;
        }
        Iterable iterable = (Iterable) listOf;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            // Receives the overridden mode for the case-1 level and the caller's mode for every
            // other level.
            ConfigValue configValueResolveRule = CurrencyV2Helper.resolveRule(level, mode, (RuleKey) pair.component1(), (Action) pair.component2());
            if (configValueResolveRule != null) {
                arrayList.add(configValueResolveRule);
            }
        }
        return arrayList;
    }

    /**
     * Uses FallbackRuleProvider for every pair and, like the secondary collector, passes mode
     * through unchanged.
     */
    public static final ArrayList<ConfigValue> collectFallbackRules(ScreenDependencies screen, ContentLevel level, ResolveMode mode) {
        List listOf;
        Intrinsics.checkNotNullParameter(screen, "<this>");
        if (level.compareTo(ContentLevel.LIMIT) >= 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (WhenMappings.$EnumSwitchMapping$0[level.ordinal()]) {
            case 1:
                // The case-1 level resolves only TimeValue, which the default list does not
                // contain.
                listOf = GeneralUtils.listOf(new Pair(TimeValue.INSTANCE.ruleKey(), new FallbackRuleProvider(screen, 0)));
                break;
            default:
                // Six keys, none shared with the case-1 list, so the key set depends entirely on
                // which branch the level takes.
                listOf = GeneralUtils.listOf((Object[]) new Pair[]{new Pair(CodeValue.INSTANCE.ruleKey(), new FallbackRuleProvider(screen, 1)), new Pair(PathValue.INSTANCE.ruleKey(), new FallbackRuleProvider(screen, 2)), new Pair(ValueLabel.INSTANCE.ruleKey(), new FallbackRuleProvider(screen, 3)), new Pair(MarginValue.INSTANCE.ruleKey(), new FallbackRuleProvider(screen, 4)), new Pair(RadiusValue.INSTANCE.ruleKey(), new FallbackRuleProvider(screen, 5)), new Pair(SourceValue.INSTANCE.ruleKey(), new FallbackRuleProvider(screen, 6))});
                break;
        }
        Iterable iterable = (Iterable) listOf;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            // A null from resolveRule simply drops that key, so an empty list is a valid result
            // rather than an error.
            ConfigValue configValueResolveRule = CurrencyV2Helper.resolveRule(level, mode, (RuleKey) pair.component1(), (Action) pair.component2());
            if (configValueResolveRule != null) {
                arrayList.add(configValueResolveRule);
            }
        }
        return arrayList;
    }
}
